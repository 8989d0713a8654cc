/*
 * Shows the user's lesson applications as a paged, pull-to-refresh list, filtered by a verified
 * flag passed to newInstance. initViews reads the flag, and it decides whether a top banner shows
 * and which row layout the adapter from initAdapter uses, so initViews has to run before
 * initEvents. Paging follows a shared page counter and list: load-more raises the page, failures
 * lower it, and a refresh or a CourseReservationEvent clears the list and starts again from page
 * 1. Tapping a row opens the reservation popup unless that lesson's apply_dine is 1.
 */
package com.alralix.club.fragment.academy.lesson;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.academy.MyLessonApply;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.CourseReservationEvent;
import com.alralix.club.pop.CourseReservationPop;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.lxj.xpopup.XPopup;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLessonApplyFragment extends BasicFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.courseRecyclerView)
    RecyclerView courseRecyclerView;
    @BindView(R.id.ll_lesson_reserved_top)
    View ll_lesson_reserved_top;

    private CommonAdapter adapter;
    private List<MyLessonApply.DataBeanX.DataBean> lessonApplyList = new ArrayList<>();
    private int page = 1;
    /**
     * A value of 0 shows the top banner and selects the reserved layout with a meal checkbox; any
     * other value selects the dated layout. The value is also sent to the server with each
     * request.
     */
    private int verified = 0;

    /**
     * The flag is stored in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static MyLessonApplyFragment newInstance(int verified) {
        MyLessonApplyFragment fragment = new MyLessonApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("verified", verified);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Precondition: the fragment is created through newInstance, which supplies this bundle.
        verified = getArguments().getInt("verified");

        // The banner is only ever made visible here; for nonzero flags its state comes from the
        // layout.
        if (verified == 0) {
            ll_lesson_reserved_top.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reset as the event handler: empty the list, notify, go back to page 1 and
                // re-enable load-more before fetching.
                lessonApplyList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                MyLessonApplyFragment.this.refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised first; onFailure lowers it again so the same page is retried.
                page++;
                getData();
            }
        });

        courseRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        initAdapter();
        courseRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_my_course;
    }

    @Override
    protected void initData() {
        getData();
    }

    private void initAdapter() {
        courseRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 5), Color.parseColor("#fff6f8fa")));
        // The row layout is fixed when the adapter is built, so a later change to verified would
        // not switch layouts.
        if (verified == 0) {
            adapter = new CommonAdapter<MyLessonApply.DataBeanX.DataBean>(mContext, R.layout.item_my_course_reserved, lessonApplyList) {
                @Override
                protected void convert(ViewHolder holder, MyLessonApply.DataBeanX.DataBean bean, int position) {

                    holder.setText(R.id.lesson_title, bean.getLesson_title());
                    AppCompatCheckBox mealCheckBox = holder.getView(R.id.mealCheckBox);
                    // The checkbox is checked only when apply_dine is 1. Both states are set
                    // because rows are recycled.
                    if (1 == bean.getApply_dine()) {
                        mealCheckBox.setChecked(true);
                    } else {
                        mealCheckBox.setChecked(false);
                    }
                }
            };
        } else {
            adapter = new CommonAdapter<MyLessonApply.DataBeanX.DataBean>(mContext, R.layout.item_my_course, lessonApplyList) {
                @Override
                protected void convert(ViewHolder holder, MyLessonApply.DataBeanX.DataBean bean, int position) {

                    holder.setText(R.id.lesson_title, bean.getLesson_title());
                    AppCompatTextView textView = holder.getView(R.id.reservation);
                    // The reservation view is reused as a plain date label by clearing its
                    // background.
                    textView.setBackground(null);
                    textView.setText(bean.getLesson_date());
                    textView.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
                }
            };
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rows with apply_dine 1 ignore taps. Other rows pass id, title and apply_dine to
                // the popup.
                if (1 == lessonApplyList.get(position).getApply_dine()) {
                    return;
                }
                new XPopup.Builder(mContext).asCustom(new CourseReservationPop(mContext, lessonApplyList.get(position).getLesson_id(), lessonApplyList.get(position).getLesson_title(),lessonApplyList.get(position).getApply_dine())).show();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Single fetch entry point used by refresh, load-more, initData and the event handler; it only
     * forwards to getLessonApply.
     */
    private void getData() {
        getLessonApply();
    }

    private void getLessonApply() {
        // Posts the form token, the page, a page size of 20 and the verified flag, so the server
        // filters by the same flag that chose the layout.
        OkHttpUtils.post().url("https://www.lessonclub.example/api/v1/my/lesson/apply")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", "" + page)
                .addParams("rows", "20")
                .addParams("verified", "" + verified)
                .build()
                .execute(new MyCallback<MyLessonApply>(mContext, MyLessonApply.class) {
                    @Override
                    public void onResponse(MyLessonApply response, int id) {
                        super.onResponse(response, id);
                        refreshLayout.closeHeaderOrFooter();
                        if (response != null && response.isSuccess()) {

                            lessonApplyList.addAll(response.getData().getData());
                            // Example: with page 4 and last_page 3, load-more is turned off and a
                            // toast is shown; page 1 never triggers this.
                            if (page > 1 && page > response.getData().getLast_page()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ToastUtils.show(R.string.no_more_data);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        // Rolls back the load-more increment so the next pull retries that page;
                        // page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Handled on the main thread because it clears the list, touches the adapter and re-enables
     * load-more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CourseReservationEvent event) {

        if (event.isRefresh()) {
            lessonApplyList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            refreshLayout.setEnableLoadMore(true);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows the user's lessons as a paged, pull-to-refresh list and opens a reservation popup for
 * lessons that can still be booked. initEvents wires the refresh and load-more handlers and builds
 * the adapter, and initData asks for the first page. Every fetch goes through getLesson, which
 * appends results to lessonComboItems, the same list the adapter renders. The page counter is
 * shared by the refresh handler, the load-more handler, the event subscriber and the response
 * callbacks. A CourseReservationEvent posted elsewhere resets and reloads the list, so the
 * fragment stays registered on EventBus until onDestroy.
 */
package com.alralix.club.fragment.academy.lesson;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.academy.LessonComboItem;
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

public class MyLessonAllFragment extends BasicFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.courseRecyclerView)
    RecyclerView courseRecyclerView;

    private CommonAdapter adapter;
    /**
     * The adapter is given this list by reference, so rows change by appending to or clearing it
     * and then calling notifyDataSetChanged.
     */
    private List<LessonComboItem.DataBeanX.DataBean> lessonComboItems = new ArrayList<>();
    /**
     * One-based page number sent to the server. It is raised before a load-more request and
     * lowered again when that request fails, so it always names the last page that was asked for.
     */
    private int page = 1;


    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request, so it stays empty while the first page
                // loads. Notifying at once keeps the adapter from pointing at rows that are gone.
                // Re-enabling load-more undoes an earlier finishLoadMoreWithNoMoreData.
                lessonComboItems.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                MyLessonAllFragment.this.refreshLayout.setEnableLoadMore(true);
                getLesson();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request goes out; getLesson's callbacks step it
                // back on failure, so the next pull asks for the same page again.
                page++;
                getLesson();
            }
        });

        courseRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // initAdapter is what creates the adapter field, so it has to run before setAdapter.
        initAdapter();
        courseRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_my_course;
    }

    @Override
    protected void initData() {
        getLesson();
    }

    private void initAdapter() {
        // Draws a 5 dp divider in a light fill color between rows.
        courseRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 5), Color.parseColor("#fff6f8fa")));
        adapter = new CommonAdapter<LessonComboItem.DataBeanX.DataBean>(mContext, R.layout.item_my_course, lessonComboItems) {
            @Override
            protected void convert(ViewHolder holder, LessonComboItem.DataBeanX.DataBean bean, int position) {
                AppCompatTextView lesson_title = holder.getView(R.id.lesson_title);

                lesson_title.setText(bean.getLesson_title());
                AppCompatTextView textView = holder.getView(R.id.reservation);
                if ("canApply".equals(bean.getLesson_apply_code())) {
                    textView.setText("预约");
                    lesson_title.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
                    textView.setBackgroundResource(R.drawable.bg_btn_solid);
                    textView.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.white));
                } else if ("applied".equals(bean.getLesson_apply_code()) || "listening".equals(bean.getLesson_apply_code())) {
                    textView.setText(bean.getLesson_apply_text());
                    lesson_title.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
                    textView.setBackground(null);
                    textView.setTextColor(ColorUtil.HextoColor("#FFCC2837"));
                } else if ("listened".equals(bean.getLesson_apply_code())) {
                    textView.setText(bean.getLesson_apply_text());
                    lesson_title.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextGray));
                    textView.setBackground(null);
                    textView.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextGray));
                } else {
                    textView.setText(bean.getLesson_apply_text());
                    lesson_title.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextGray));
                    textView.setBackground(null);
                    textView.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextGray));
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Only rows whose code is "canApply" open the popup, which gets the lesson's id
                // and title; taps on any other row do nothing.
                if ("canApply".equals(lessonComboItems.get(position).getLesson_apply_code())) {
                    new XPopup.Builder(mContext).asCustom(new CourseReservationPop(mContext, lessonComboItems.get(position).getLesson_id(), lessonComboItems.get(position).getLesson_title())).show();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void getLesson() {
        // Posts the form token, the current page and a fixed page size of 20 rows.
        OkHttpUtils.post().url("https://www.lessonclub.example/api/v1/my/combo/user.lesson.lists")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", "" + page)
                .addParams("rows", "20")
                .build()
                .execute(new MyCallback<LessonComboItem>(mContext, LessonComboItem.class) {
                    @Override
                    public void onResponse(LessonComboItem response, int id) {
                        super.onResponse(response, id);
                        // The header or footer spinner is closed on every outcome, here and in
                        // onFailure alike.
                        refreshLayout.closeHeaderOrFooter();
                        if (response != null && response.isSuccess()) {

                            lessonComboItems.addAll(response.getData().getData());
                            // Results are appended, never replaced, because a refresh empties the
                            // list first. Example: with page 3 and last_page 2, 3 > 2, so
                            // load-more is switched off and a toast is shown. On page 1 this check
                            // is skipped even if last_page is 0.
                            if (page > 1 && page > response.getData().getLast_page()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ToastUtils.show(R.string.no_more_data);
                            }
                        } else if (page > 1) {
                            page--;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        refreshLayout.closeHeaderOrFooter();
                        // Transport failures get the same rollback. Page 1 is never lowered, so
                        // the counter stays at one or more.
                        if (page > 1) {
                            page--;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Handled on the main thread because it touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CourseReservationEvent event) {
        // Events whose isRefresh is false are ignored; otherwise the same reset as pull-to-refresh
        // runs.
        if (event.isRefresh()) {
            lessonComboItems.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            refreshLayout.setEnableLoadMore(true);
            getLesson();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the event bus no longer holds this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

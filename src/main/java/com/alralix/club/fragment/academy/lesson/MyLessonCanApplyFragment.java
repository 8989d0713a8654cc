/*
 * Shows a paged list of lessons the user can apply for, and opens a reservation popup when a row
 * is tapped. Rows arrive 20 at a time by POST and are appended to lessonCanApplyList, which the
 * adapter renders directly. Pull-to-refresh and a refreshing CourseReservationEvent both clear the
 * list, reset page to 1 and fetch again. Load-more advances page before fetching, and a failed
 * request steps it back. The adapter is created in initEvents and every response callback notifies
 * it, so it must exist before any reply arrives.
 */
package com.alralix.club.fragment.academy.lesson;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.academy.MyLessonCanApply;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.CourseReservationEvent;
import com.alralix.club.pop.CourseReservationPop;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.lxj.xpopup.XPopup;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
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

public class MyLessonCanApplyFragment extends BasicFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.courseRecyclerView)
    RecyclerView courseRecyclerView;

    /**
     * Backing list shared by reference with the adapter; each fetch appends to it, so every reset
     * has to clear it first or rows would repeat.
     */
    private List<MyLessonCanApply.DataBeanX.DataBean> lessonCanApplyList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * 1-based page number read when each request is built; load-more raises it beforehand and
     * onFailure lowers it again.
     */
    private int page = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_my_course;
    }

    @Override
    protected void initViews() {
        // EventBus throws if a subscriber that is already registered registers again, so the check
        // keeps a repeated initViews call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and redrawing before the request keeps old rows from being shown or
                // appended twice; load-more is turned back on in case an earlier fetch marked the
                // end of data.
                lessonCanApplyList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                MyLessonCanApplyFragment.this.refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increment first so the request asks for the next page; for example, after page 1
                // has loaded this fetches page 2 and appends it.
                page++;
                getData();
            }
        });
        courseRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        initAdapter();
        courseRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void initAdapter() {
        // Adds a 5dp divider between rows in the given light colour.
        courseRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL
                , AppUtil.dp2px(mContext, 5), Color.parseColor("#fff6f8fa")));
        adapter = new CommonAdapter<MyLessonCanApply.DataBeanX.DataBean>(mContext
                , R.layout.item_my_course, lessonCanApplyList) {
            @Override
            protected void convert(ViewHolder holder, MyLessonCanApply.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.lesson_title, dataBean.getLesson_title());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes lessonCanApplyList directly, which matches because the adapter
                // draws that same list.
                new XPopup.Builder(mContext).asCustom(new CourseReservationPop(mContext
                        , lessonCanApplyList.get(position).getLesson_id()
                        , lessonCanApplyList.get(position).getLesson_title())).show();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void getData() {
        getLessonCanApply();
    }


    private void getLessonCanApply() {
        // rows is fixed at 20; page is read at build time, so it carries the increment or reset
        // made just before the call.
        OkHttpUtils.post()
                .url("https://www.app-host.example/api/v1/my/lesson/can.apply")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", page + "")
                .addParams("rows", "20")
                .build()
                .execute(new MyCallback<MyLessonCanApply>(mContext, MyLessonCanApply.class) {
                    @Override
                    public void onResponse(MyLessonCanApply response, int id) {
                        super.onResponse(response, id);
                        // Ends whichever refresh or load-more animation started this request,
                        // whether or not the result succeeded.
                        refreshLayout.closeHeaderOrFooter();
                        if (response != null) {
                            if (response.isSuccess()) {
                                lessonCanApplyList.addAll(response.getData().getData());
                                // Applies only to load-more: once page passes the server's
                                // last_page, load-more is shut off and a toast is shown; with
                                // last_page 3, asking for page 4 triggers it, while page 1 never
                                // does.
                                if (page > 1 && page > response.getData().getLast_page()) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    ToastUtils.show(R.string.no_more_data);
                                }
                            }
                        }
                        // Runs even for a null or unsuccessful response, so a list cleared before
                        // the request is redrawn empty.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        // Stepping back makes the next load-more ask for the failed page again;
                        // page 1 is left as is, so page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Runs on the main thread because it touches the list and views; when the event asks for a
     * refresh it repeats the pull-to-refresh reset and reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CourseReservationEvent event) {
        if (event.isRefresh()) {
            lessonCanApplyList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            refreshLayout.setEnableLoadMore(true);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initViews so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}

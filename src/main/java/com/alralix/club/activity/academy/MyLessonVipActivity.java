/*
 * Shows a paged list of MyLessonVipList entries, each with image, title and expiry date, under the
 * title 我的子账号. Pull-to-refresh clears the list and resets to page 1, and load-more raises the
 * page. Both call getData, which posts the page with 20 rows and appends the returned rows to
 * lessonVipList, the list the adapter displays. Tapping any row opens MySubAccountActivity with no
 * extras. The page counter and lessonVipList are the state shared between the listeners and the
 * request callback.
 */
package com.alralix.club.activity.academy;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.academy.MyLessonVipList;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的vip列表
 */

public class MyLessonVipActivity extends BasicActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lessonVipRecyclerView)
    RecyclerView lessonVipRecyclerView;

    private CommonAdapter adapter;
    /**
     * Shared by reference with the adapter, so appending here and notifying is enough to show new
     * rows.
     */
    private List<MyLessonVipList.DataBeanX.DataBean> lessonVipList = new ArrayList<>();
    /**
     * 1-based page sent with each request; raised before load-more and lowered again if that
     * request fails.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_lesson_vip;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, "我的子账号");
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lessonVipList.clear();
                // No null check on the adapter here: this relies on initAdapter, called later in
                // initEvents, having built it before any pull can happen.
                adapter.notifyDataSetChanged();
                page = 1;
                // Paging is switched back on so a list that earlier reached its last page can load
                // more after the refresh.
                MyLessonVipActivity.this.refreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData(false);
            }
        });
        lessonVipRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Adds an 8 dp white divider between rows, passing HORIZONTAL as the divider's orientation
        // argument.
        lessonVipRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 8.0F), Color.WHITE));

        initAdapter();
        lessonVipRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The only call that passes true; the refresh and load-more listeners pass false, and the
        // flag goes to MyCallback.
        getData(true);
    }


    private void initAdapter() {
        adapter = new CommonAdapter<MyLessonVipList.DataBeanX.DataBean>(mContext, R.layout.item_my_lesson_vip, lessonVipList) {
            @Override
            protected void convert(ViewHolder holder, MyLessonVipList.DataBeanX.DataBean bean, int position) {
                ImageLoadUtil.load(mContext, bean.getCombo_img(), (ImageView) holder.getView(R.id.combo_img));
                holder.setText(R.id.combo_title, bean.getCombo_title());
                holder.setText(R.id.expired_at, "有效期至：" + bean.getExpired_at());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // MySubAccountActivity lists the sub-accounts of every VIP that can bind, so it needs no extras.
                startActivity(new Intent(mContext, MySubAccountActivity.class));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Posts form_token, the current page and a fixed 20 rows, then closes the refresh header or
     * footer on either outcome.
     */
    private void getData(boolean showDialog) {
        OkHttpUtils.post()
                .url("https://api.example/api/v1/my/lesson/vip.lists")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", page + "")
                .addParams("rows", "20")
                .build()
                .execute(new MyCallback<MyLessonVipList>(mContext, MyLessonVipList.class, showDialog) {
                    @Override
                    public void onResponse(MyLessonVipList bean, int id) {
                        super.onResponse(bean, id);
                        refreshLayout.closeHeaderOrFooter();
                        // A null or unsuccessful response appends nothing, but the list is still
                        // redrawn below.
                        if (bean != null && bean.isSuccess()) {
                            lessonVipList.addAll(bean.getData().getData());
                            //数据加载更多
                            if (page > 1) {
                                // Checked only on load-more: with last_page 2, the response for
                                // page 3 ends paging and shows the no-more-data toast.
                                if (page > bean.getData().getLast_page()) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    ToastUtils.show(R.string.no_more_data);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        // A failed load-more of page 4 sets page back to 3, so the next pull
                        // requests 4 again; a failed first page stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}

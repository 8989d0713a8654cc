/*
 * Paged list of replies to the user's purchase requests, fetched 20 rows per request. A page
 * counter is shared by first load, pull-to-refresh and load-more: refreshData clears the list and
 * resets it to 1, load-more bumps it before fetching, and getData appends each successful page to
 * itemsBeanList, which the adapter displays. A failed or rejected request rolls a counter above 1
 * back, so the next load-more retries the same page.
 */
package com.alralix.club.activity.user_info;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.user_info.PurchaseReplyBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 求购回复列表
 */
public class PurchaseReplyListActivity extends BasicActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommonAdapter adapter;
    private List<PurchaseReplyBean.DataBean.ItemsBean> itemsBeanList = new ArrayList<>();
    /**
     * One-based page sent with each request; rollbacks only happen above 1, so it never drops
     * below 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_reply_list;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, R.string.purchase_reply_list_title);
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onResponse or onFailure undoes it if
                // the fetch does not succeed.
                page++;
                getData(false);
            }
        });

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData(true);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<PurchaseReplyBean.DataBean.ItemsBean>(mContext, R.layout.item_purchase_reply, itemsBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, PurchaseReplyBean.DataBean.ItemsBean s, int position) {
                viewHolder.setText(R.id.product_name, "求购商品名称：" + s.getProduct_name());
                viewHolder.setText(R.id.resume_content, s.getResume_content());
                viewHolder.setText(R.id.resume_time, s.getResume_time());
            }
        };
    }

    /**
     * The dialog flag is true only for the first load; refresh and load-more rely on the refresh
     * header or footer instead.
     */
    private void getData(boolean isShowDialog) {
        OkHttpUtils.post().url("https://shop.example/index.php?ctl=User_Purchase&met=getRepeatList&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("page", String.valueOf(page))
                .addParams("rows", "20")
                .addParams("needMarkRead", "1")
                .build().execute(new MyCallback<PurchaseReplyBean>(mContext, PurchaseReplyBean.class, isShowDialog) {
            @Override
            public void onResponse(PurchaseReplyBean response, int id) {
                super.onResponse(response, id);

                // Header or footer is closed before the body is checked, so the spinner stops even
                // when the response is null.
                refreshLayout.closeHeaderOrFooter();
                if (response != null) {
                    if (response.isSuccess()) {
                        itemsBeanList.addAll(response.getData().getItems());
                        // Items are appended before this check; with total 3, page 4 ends
                        // load-more and shows the no-more toast, while page 1 never triggers it
                        // whatever the total.
                        if (page > 1 && page > response.getData().getTotal()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ToastUtils.show(R.string.no_more_data);
                        }
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.show(response.getMsg());
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                // Same rollback as a rejected response: a failed load-more on page 3 resets the
                // counter to 2, so the next pull asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                refreshLayout.closeHeaderOrFooter();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshData() {
        // The list is cleared and redrawn before fetching, so the old rows vanish while page 1
        // loads, and load-more is switched back on for the new paging run.
        itemsBeanList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData(false);
    }
}

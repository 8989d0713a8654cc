/*
 * Lists a VIP's sub-accounts page by page from a POST endpoint, shows the remaining binding slots
 * in a header, and opens AddSubAccountActivity for a tapped row. The vip_id, type and
 * sub_type_text arguments feed both the request and the way rows are drawn. Pull-to-refresh and a
 * SubAccountEvent both clear the list and reset page to 1 before calling getData. Load-more
 * increments page, and each successful response is appended to accountDataList. The fragment
 * registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.alralix.club.fragment.academy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.activity.academy.AddSubAccountActivity;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.academy.ComboVipSubPage;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.SubAccountEvent;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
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

public class MySubAccountFragment extends BasicFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bindNum)
    AppCompatTextView bindNum;
    @BindView(R.id.accountRecyclerView)
    RecyclerView accountRecyclerView;

    /**
     * Rows shown by the adapter. They are cleared on refresh or on an event, and every successful
     * response appends to them.
     */
    private List<ComboVipSubPage.DataBeanX.DataBean> accountDataList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Header text rebuilt on each successful response. A row tap reads the same text back from the
     * bindNum view.
     */
    public String bindNumStr;
    /**
     * Page number sent to the server, starting at 1. A failed load-more rolls it back by one.
     */
    private int page = 1;
    private String sub_type_text;

    public String vip_id;
    /**
     * When it is 1, rows show a badge with their classify_rows count; any other value hides the
     * badge. It is also sent as the type request parameter.
     */
    public int type;

    public static MySubAccountFragment newInstance(String vip_id, int type, String sub_type_text) {
        MySubAccountFragment fragment = new MySubAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vip_id", vip_id);
        bundle.putInt("type", type);
        bundle.putString("sub_type_text", sub_type_text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The guard keeps a repeated initViews from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        vip_id = getArguments().getString("vip_id");
        type = getArguments().getInt("type");
        sub_type_text = getArguments().getString("sub_type_text");
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request empties the list at once, because onResponse only
                // appends.
                MySubAccountFragment.this.accountDataList.clear();
                MySubAccountFragment.this.adapter.notifyDataSetChanged();
                MySubAccountFragment.this.page = 1;
                MySubAccountFragment.this.refreshLayout.setEnableLoadMore(true);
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

        accountRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Adds an 8 dp white divider between rows, converted to pixels for the current screen.
        accountRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 8.0F), Color.WHITE));
        initAdapter();
        accountRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData(true);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ComboVipSubPage.DataBeanX.DataBean>(mContext, R.layout.item_my_sub_account, accountDataList) {
            @Override
            protected void convert(ViewHolder holder, ComboVipSubPage.DataBeanX.DataBean bean, int position) {
                AppCompatImageView view = holder.getView(R.id.arrow_right);
                // Alternates two styles by position: even positions (0, 2, …) get blue text and
                // the first background, odd positions get white text and the second. Each branch
                // sets every styled view, so a recycled holder never keeps the other style.
                if (position % 2 == 0) {
                    holder.setBackgroundRes(R.id.ll_root, R.drawable.bg_sub_account_1);
                    holder.setTextColor(R.id.userName, ColorUtil.getResourcesColor(mContext, R.color.colorTextBlue1));
                    holder.setTextColor(R.id.phone, ColorUtil.getResourcesColor(mContext, R.color.colorTextBlue1));
                    holder.setBackgroundRes(R.id.bindNum, R.drawable.bg_circle_stroke_blue);
                    holder.setTextColor(R.id.bindNum, ColorUtil.getResourcesColor(mContext, R.color.colorTextBlue1));
                    view.setImageResource(R.drawable.ic_arrow_right_blue);
                } else {
                    holder.setBackgroundRes(R.id.ll_root, R.drawable.bg_sub_account_2);
                    holder.setTextColor(R.id.userName, Color.WHITE);
                    holder.setTextColor(R.id.phone, Color.WHITE);
                    holder.setBackgroundRes(R.id.bindNum, R.drawable.bg_circle_stroke_white);
                    holder.setTextColor(R.id.bindNum, ColorUtil.getResourcesColor(mContext, R.color.white));
                    view.setImageResource(R.drawable.ic_arrow_right_white);
                }
                holder.setText(R.id.userName, bean.getUser_name());
                holder.setText(R.id.phone, bean.getMobile());
                if (1 == type) {
                    holder.setVisible(R.id.bindNum, true);
                    // Concatenating with an empty string turns the list size into text; for
                    // example, three classify rows show 3.
                    holder.setText(R.id.bindNum, "" + bean.getClassify_rows().size());
                } else {
                    holder.setVisible(R.id.bindNum, false);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bindNum extra is the fragment's header text (bindNumStr), not the row's
                // count. DataBean goes as a Serializable extra.
                startActivity(new Intent(mContext, AddSubAccountActivity.class)
                        .putExtra("account", accountDataList.get(position))
                        .putExtra("bindNum", bindNum.getText().toString()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getData(boolean showLoading) {
        // Asks for 20 rows of the current page for this vip_id and type.
        OkHttpUtils.post().url("https://www.club.example/api/v1/my/combo/vip.sub.page.lists")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("vid", vip_id)
                .addParams("type", type + "")
                .addParams("page", page + "")
                .addParams("rows", "20")
                .build()
                .execute(new MyCallback<ComboVipSubPage>(mContext, ComboVipSubPage.class, showLoading) {
                    @Override
                    public void onResponse(ComboVipSubPage response, int id) {
                        super.onResponse(response, id);

                        // Runs before the null check so the refresh or load-more indicator stops
                        // on every response.
                        refreshLayout.closeHeaderOrFooter();

                        if (response == null) {
                            return;
                        }

                        if (response.isSuccess()) {
                            // Remaining slots over maximum. For example, max_bind_num 10 and
                            // bind_num 3 give (7/10) after sub_type_text and the fixed label.
                            bindNumStr = sub_type_text + "可分配剩余(" + (response.getData().getBind_info().getMax_bind_num() - response.getData().getBind_info().getBind_num()) + "/" + response.getData().getBind_info().getMax_bind_num() + ")";
                            bindNum.setText(bindNumStr);
                            // This appends instead of replacing, so page 1 relies on the caller
                            // having cleared the list already.
                            accountDataList.addAll(response.getData().getData());
                            // A load-more past last_page ends paging. For example, last_page 2 and
                            // page 3 disable load-more and show a toast. Rows from that response
                            // are still appended.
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
                        // Undoing the increment makes the next load-more ask for the same page
                        // again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SubAccountEvent event) {
        accountDataList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_my_sub_account;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

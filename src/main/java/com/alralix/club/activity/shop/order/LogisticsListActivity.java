/*
 * Lists the separate shipments of one order and opens the tracking history of the one tapped.
 * initView takes order_id from the intent, initEvents builds an adapter over dataList, and getData
 * fetches the order's shipments and appends them to that list. Each shipment row shows its carrier
 * and tracking number plus a nested list of the goods it contains. Tapping a row, or any goods
 * item inside it, starts LogisticsDetailsActivity with the order_id, express_id and shipping_code
 * extras, all of which that activity requires before it fetches anything.
 */
package com.alralix.club.activity.shop.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.order.LogisticsListBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsListActivity extends BasicActivity {

    @BindView(R.id.logisticsRecyclerView)
    RecyclerView logisticsRecyclerView;

    private String order_id;
    /**
     * The adapter holds this same list, and the click handler indexes into it by adapter position,
     * so entries must stay in the order the adapter shows them.
     */
    private List<LogisticsListBean.DataBean.LogisticsBean> dataList = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected void initView() {
        InitToolBar.init(this, "分单物流");
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initEvents() {
        logisticsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        initAdapter();
        logisticsRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Without an order id nothing is requested and the list stays empty.
        if (StringUtil.isNullOrEmpty(order_id)) {
            return;
        }
        OkHttpUtils.post()
                .url("https://shop.mall.example/index.php?ctl=User_Logistics&met=order&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("order_id", order_id)
                .build()
                .execute(new MyCallback<LogisticsListBean>(mContext, LogisticsListBean.class, true) {
                    @Override
                    public void onResponse(LogisticsListBean bean, int id) {
                        super.onResponse(bean, id);
                        if (bean == null) {
                            return;
                        }
                        // On failure the list is left unchanged and no message is shown.
                        if (bean.isSuccess()) {
                            dataList.addAll(bean.getData().getLogistics());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    private void initAdapter() {
        adapter = new CommonAdapter<LogisticsListBean.DataBean.LogisticsBean>(mContext, R.layout.item_logistics_list, dataList) {
            @Override
            protected void convert(ViewHolder holder, LogisticsListBean.DataBean.LogisticsBean bean, int position) {
                holder.setText(R.id.logistics_name, bean.getLogistic().getLogistics_name())
                        .setText(R.id.order_tracking_number, bean.getLogistic().getOrder_tracking_number());
                RecyclerView goodsRecyclerView = holder.getView(R.id.goodsRecyclerView);
                // convert runs again each time a row holder is reused, so the nested list gets a
                // fresh layout manager and adapter for the current shipment on every bind.
                goodsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
                // Decorations accumulate on a RecyclerView, so the divider is added only when none
                // is present. Otherwise a reused holder would gain one more gap on each bind.
                if (goodsRecyclerView.getItemDecorationCount() == 0) {
                    goodsRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 7), -1));
                }

                CommonAdapter<LogisticsListBean.DataBean.LogisticsBean.ItemsBean> myAdapter = new CommonAdapter<LogisticsListBean.DataBean.LogisticsBean.ItemsBean>(mContext, R.layout.item_logistics_child, bean.getItems()) {
                    @Override
                    protected void convert(ViewHolder myHolder, LogisticsListBean.DataBean.LogisticsBean.ItemsBean bean, int myPosition) {
                        ImageLoadUtil.load(mContext, bean.getOrder_item_image(), (ImageView) myHolder.getView(R.id.goodImage));
                        myHolder.setText(R.id.goodName, bean.getItem_name());
                        // A null or empty spec is shown as the default spec label instead of a
                        // bare prefix.
                        if (StringUtil.isNullOrEmpty(bean.getSpec_info())) {
                            myHolder.setText(R.id.goodSpec, "规格：默认");
                        } else {
                            myHolder.setText(R.id.goodSpec, "规格：" + bean.getSpec_info());
                        }
                        myHolder.setText(R.id.goodNum, "数量：" + bean.getBill_item_quantity());
                    }
                };
                myAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder itemHolder, int itemPosition) {
                        // The nested list receives taps on goods items, so the click is forwarded
                        // to the outer row's view and handled like a tap on the shipment itself.
                        holder.getConvertView().performClick();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder itemHolder, int itemPosition) {
                        return false;
                    }
                });
                goodsRecyclerView.setAdapter(myAdapter);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, LogisticsDetailsActivity.class);
                intent.putExtra("order_id", order_id);
                // The shipment's logistic id becomes express_id and its tracking number becomes
                // shipping_code. LogisticsDetailsActivity needs both, plus order_id, to be
                // non-empty or it makes no request.
                intent.putExtra("express_id", dataList.get(position).getLogistic().getId());
                intent.putExtra("shipping_code", dataList.get(position).getLogistic().getOrder_tracking_number());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_list;
    }
}

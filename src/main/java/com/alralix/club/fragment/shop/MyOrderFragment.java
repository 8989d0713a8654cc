/*
 * Shows one tab of the shop's order list, filtered by the order type passed to newInstance.
 * initViews turns that type into the state_type filter, and initEvents wires pull-to-refresh and
 * load-more to paged POST requests of 20 rows each. Each response is appended to orderDataList,
 * which the adapter binds directly. Rows show action buttons chosen by the order's state id, plus
 * a nested list of goods. Cancel, delete and confirm-receipt each ask for confirmation, post one
 * action and, on success, post an OrderRefreshEvent that makes every registered instance reload
 * from page 1.
 */
package com.alralix.club.fragment.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.shop.order.LogisticsListActivity;
import com.alralix.club.activity.shop.order.OrderDetailActivity;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.order.OrderListBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.OrderRefreshEvent;
import com.alralix.club.pop.PayPop;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单列表
 */
public class MyOrderFragment extends BasicFragment {

    /**
     * View fields filled by MyOrderFragment_ViewBinding from the layout; they are set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.orderRecyclerView)
    RecyclerView orderRecyclerView;
    @BindView(R.id.no_data_layout)
    View no_data_layout;
    @BindView(R.id.no_data_image)
    AppCompatImageView no_data_image;
    @BindView(R.id.no_data_msg)
    AppCompatTextView no_data_msg;


    /**
     * The same list object is handed to myOrderAdapter. Pages are appended to it and refreshData
     * clears it, so each change is followed by notifyDataSetChanged.
     */
    private List<OrderListBean.DataBean.ItemsBean> orderDataList = new ArrayList<>();
    /**
     * Created in initAdapter; both request callbacks and refreshData call notifyDataSetChanged on
     * it.
     */
    private CommonAdapter myOrderAdapter;
    /**
     * Defaults to ORDER_All and is overwritten in initViews from the "order_type" argument.
     */
    private Constants.ORDERTYPE mOrderType = Constants.ORDERTYPE.ORDER_All;
    /**
     * Sent unchanged as the state_type request parameter. It is an empty string for all orders and
     * for any unlisted type, and a state value for the other tabs.
     */
    private String state_type;
    /**
     * One-based page number. Load-more raises it before fetching, a failed fetch lowers it back,
     * and refreshData resets it to 1.
     */
    private int page = 1;
    /**
     * Set only by onRefreshEvent. It is added to the request only when StringUtil.isNullOrEmpty
     * reports it non-empty, so an event carrying an empty key drops the filter.
     */
    private String order_key;//搜索订单关键字

    @Override
    protected int getLayoutResource() {
        // Layout for this fragment; it has to contain every view the binding class looks up,
        // because each lookup is required.
        return R.layout.frag_my_order;
    }

    /**
     * The key "order_type" must match the key read back in initViews; the enum travels in the
     * Bundle as a Serializable.
     */
    public static MyOrderFragment newInstance(Constants.ORDERTYPE orderType) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void initViews() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Casts the Serializable back to the enum stored by newInstance.
        mOrderType = (Constants.ORDERTYPE) getArguments().getSerializable("order_type");
        // For example, ORDER_WAIT_SHIP gives "2030", the same value the adapter matches in
        // getOrder_state_id. The evaluation tab sends the word "state_noeval" instead of a numeric
        // state.
        switch (mOrderType) {
            case ORDER_All:
                state_type = "";
                break;
            case ORDER_WAIT_PAY:
                state_type = "2010";
                break;
            case ORDER_WAIT_SHIP:
                state_type = "2030";
                break;
            case ORDER_WAIT_RECEIPT:
                state_type = "2040";
                break;
            case ORDER_WAIT_EVALUATION:
                state_type = "state_noeval";
                break;
            default:
                state_type = "";
                break;
        }
    }

    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh discards the loaded rows and starts again from page 1.
                refreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onFailure lowers it again, so a failed
                // load-more can be retried for the same page.
                page += 1;
                getOrderData(false);
            }
        });

        orderRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter has to be built before it is set on the list, because initAdapter is what
        // assigns myOrderAdapter.
        initAdapter();
        orderRecyclerView.setAdapter(myOrderAdapter);
    }


    protected void initData() {
        // The first fetch uses the initial page value of 1 and shows no loading dialog.
        getOrderData(false);
    }


    private void initAdapter() {
        // Outer adapter over orderDataList; each bind fills one order row and builds that row's
        // nested goods list.
        myOrderAdapter = new CommonAdapter<OrderListBean.DataBean.ItemsBean>(mContext, R.layout.item_my_order, orderDataList) {
            @Override
            protected void convert(final ViewHolder holder, final OrderListBean.DataBean.ItemsBean itemsBean, int position) {
                holder.setText(R.id.store_name, itemsBean.getStore_name());
                holder.setText(R.id.order_status, itemsBean.getOrder_state_name());

                // For example, an order with 2 goods and a shipping fee above 0 reads
                // "共2件商品，合计：￥<amount>元(含运费￥<fee>)". The count is getItem().size(), and the
                // shipping suffix is added only when the fee is above 0.
                String goodsTotalInfo = "共" + itemsBean.getItem().size() + "件商品，合计：￥" + StringUtil.keep2AfterPointString(itemsBean.getOrder_payment_amount()) + "元";
                if (StringUtil.keep2AfterPoint(itemsBean.getOrder_shipping_fee_amount()) > 0) {
                    goodsTotalInfo += "(含运费￥" + StringUtil.keep2AfterPointString(itemsBean.getOrder_shipping_fee_amount()) + ")";
                }
                holder.setText(R.id.goodsTotalInfo, goodsTotalInfo);

                // Every action group is hidden first because row views are recycled. Without this,
                // a row reused from an order in another state would keep that order's buttons.
                holder.setVisible(R.id.ll_order_wait_pay, false);
                holder.setVisible(R.id.orderBtnCancel, false);
                holder.setVisible(R.id.orderBtnPay, false);
                holder.setVisible(R.id.ll_order_wait_receipt, false);
                holder.setVisible(R.id.ll_order_wait_evaluation, false);
                holder.setVisible(R.id.ll_order_canceled, false);
                /*按订单状态显示对应的操作按钮*/
                switch (itemsBean.getOrder_state_id()) {
                    // Only the ids listed below reveal a group. "2030" and any id not listed leave
                    // every action group hidden.
                    case "2010":
                        /*待付款*/
                        holder.setVisible(R.id.ll_order_wait_pay, true);
                        /*判断显示 立即付款/取消*/
                        if (!"1305".equals(itemsBean.getPayment_type_id())) {
                            // The pay button is shown unless the payment type id equals "1305".
                            // Because the comparison is "1305".equals(...), a null payment type
                            // still shows the button.
                            holder.setVisible(R.id.orderBtnPay, true);
                        }
                        if (itemsBean.isIf_buyer_cancel()) {//是否允许买家取消
                            // Cancel appears only when the server's if_buyer_cancel flag allows
                            // it, and only inside the awaiting-payment group.
                            holder.setVisible(R.id.orderBtnCancel, true);
                        }
                        break;
                    case "2030":
                        /*待发货*/
                        break;
                    case "2040":
                        /*待收货*/
                        holder.setVisible(R.id.ll_order_wait_receipt, true);
                        break;
                    case "2060":
                        /*待评价*/
                        holder.setVisible(R.id.ll_order_wait_evaluation, true);
                        break;
                    case "2070":
                        /*已取消*/
                        holder.setVisible(R.id.ll_order_canceled, true);
                        break;
                }

                /*取消订单*/
                holder.setOnClickListener(R.id.orderBtnCancel, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        // Listeners are set again on every bind. Each one captures this bind's
                        // itemsBean, so a tap acts on the order currently shown in the row.
                        orderBtnCancel(itemsBean.getOrder_id());
                    }
                });

                /*去支付*/
                holder.setOnClickListener(R.id.orderBtnPay, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View view) {
                        // The payment popup cannot be closed by touching outside it or by pressing
                        // back. It receives the shop pay type, the order id and the payment
                        // amount.
                        new XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                .asCustom(new PayPop(mContext, Constants.OrderPayType.shop
                                        , itemsBean.getOrder_id(), itemsBean.getOrder_payment_amount())).show();
                    }
                });

                /*物流信息*/
                holder.setOnClickListener(R.id.orderBtnLogistics, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View view) {
                        // The logistics screen opens only when if_logistics is true; otherwise a
                        // toast is shown.
                        if (itemsBean.isIf_logistics()) {//是否具有物流信息
                            Intent intent = new Intent(mContext, LogisticsListActivity.class);
                            intent.putExtra("order_id", itemsBean.getOrder_id());
                            startActivity(intent);
                        } else {
                            ToastUtils.show("暂无物流信息");
                        }
                    }
                });

                /*确认收货*/
                holder.setOnClickListener(R.id.orderBtnConfirmReceipt, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View view) {
                        // Asks for confirmation and then posts the "receive" action for this
                        // order.
                        orderConfirmReceive(itemsBean.getOrder_id());
                    }
                });

                /*去评价*/
                holder.setOnClickListener(R.id.orderBtnEvaluation, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View view) {
                        // 暂无评价功能
                    }
                });

                /*删除订单*/
                holder.setOnClickListener(R.id.orderBtnDelete, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View view) {
                        // Asks for confirmation and then posts the "remove" action for this order.
                        orderBtnDelete(itemsBean.getOrder_id());
                    }
                });

                RecyclerView goodsRecyclerView = holder.getView(R.id.goodsRecyclerView);
                // A new layout manager is set on the nested list on every bind of the row.
                goodsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
                // Without the count check, each rebind of a recycled row would stack one more 14dp
                // white divider.
                if (goodsRecyclerView.getItemDecorationCount() == 0) {//复用的列表只添加一次分隔线
                    goodsRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 14), Color.WHITE));//分隔线
                }
                // A new child adapter is built on each bind over this order's getItem() list.
                CommonAdapter<OrderListBean.DataBean.ItemsBean.ItemBean> myOrderChildAdapter = new CommonAdapter<OrderListBean.DataBean.ItemsBean.ItemBean>(mContext, R.layout.item_my_order_child, itemsBean.getItem()) {
                    @Override
                    protected void convert(ViewHolder holder, OrderListBean.DataBean.ItemsBean.ItemBean itemsChildBean, int position) {
                        ImageLoadUtil.load(mContext, itemsChildBean.getOrder_item_image(), (ImageView) holder.getView(R.id.goodImage));
                        holder.setText(R.id.goodName, itemsChildBean.getItem_name());

                        if (!StringUtil.isNullOrEmpty(itemsChildBean.getSpec_info())) {//规格数据
                            holder.setText(R.id.goodSpec, itemsChildBean.getSpec_info());
                        }
                        // The price goes through keep2AfterPointString with a "￥" prefix, and the
                        // quantity gets an "X" prefix.
                        holder.setText(R.id.goodPrice, "￥" + StringUtil.keep2AfterPointString(itemsChildBean.getOrder_item_payment_amount()));
                        holder.setText(R.id.goodNum, "X" + itemsChildBean.getOrder_item_quantity());
                    }
                };
                myOrderChildAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holderA, int position) {
                        // Calls performClick on the enclosing order row's view, taken from the
                        // outer holder; the inner parameter is named holderA so it does not hide
                        // that holder. A tap on a goods line is thus passed to the order row.
                        holder.getConvertView().performClick();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                goodsRecyclerView.setAdapter(myOrderChildAdapter);
            }
        };

        myOrderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // Position i indexes orderDataList, the same list the adapter displays, so it
                // selects the tapped order's id.
                intent.putExtra("order_id", orderDataList.get(i).getOrder_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
    }

    /**
     * 获取订单列表数据
     */
    private void getOrderData(final boolean showDialog) {
        // Form parameters are the credentials from Constants, a fixed kind_id of "1201", the tab's
        // state_type, the current page and a page size of 20.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("https://shop.example/index.php?ctl=User_Order&met=lists&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("kind_id", "1201")
                .addParams("state_type", state_type)
                .addParams("page", "" + page)
                .addParams("rows", "20");
        // The search keyword is sent only when it is present.
        if (!StringUtil.isNullOrEmpty(order_key)) {
            postFormBuilder.addParams("order_key", order_key);
        }
        postFormBuilder.build()
                .execute(new MyCallback<OrderListBean>(mContext, OrderListBean.class, showDialog) {
                    @Override
                    public void onResponse(OrderListBean response, int id) {
                        super.onResponse(response, id);
                        // The header or footer is closed on both success and failure, so the pull
                        // or load spinner does not stay on screen.
                        refreshLayout.closeHeaderOrFooter();
                        if (response != null && response.isSuccess()) {
                            // After refreshData has cleared the list this is the first page; after
                            // load-more it appends to the rows already shown.
                            orderDataList.addAll(response.getData().getItems());
                            // For example, with getTotal() returning 3, a load-more that requests
                            // page 4 appends that response's items, then ends loading with a "no
                            // more data" state and a toast. Page 1 never triggers this.
                            if (page > 1 && page > response.getData().getTotal()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();//结束加载更多，没有更多数据
                                ToastUtils.show(R.string.no_more_data);
                            }
                        }
                        /*显示隐藏列表为空布局*/
                        noDataLayoutShowHide();
                        // Notifies after the empty-state check, on both success and a null or
                        // unsuccessful response.
                        myOrderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        // On failure nothing is added, so the empty layout reflects whatever rows
                        // were already loaded.
                        refreshLayout.closeHeaderOrFooter();
                        /*显示隐藏列表为空布局*/
                        noDataLayoutShowHide();
                        // On failure a raised page is changed back and no items are added, so the
                        // next load-more asks for the same page again.
                        if (page > 1) {
                            page -= 1;
                        }
                        myOrderAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The list is cleared and the adapter notified before the request, so old rows disappear
        // at once.
        orderDataList.clear();
        myOrderAdapter.notifyDataSetChanged();
        page = 1;//重置页码为第一页
        // Turns load-more back on after an earlier end-of-data state.
        refreshLayout.setEnableLoadMore(true);//开启上拉加载更多
        getOrderData(false);
    }

    /**
     * 列表为空时，显示隐藏布局
     */
    private void noDataLayoutShowHide() {
        // Driven only by the current list size: any loaded row hides the empty layout, and an
        // empty list shows the order-list image and message.
        if (orderDataList.size() > 0) {
            no_data_layout.setVisibility(View.GONE);
        } else {
            no_data_layout.setVisibility(View.VISIBLE);
            no_data_image.setImageResource(R.drawable.ic_no_data_order_list);
            no_data_msg.setText("抱歉，暂无相关订单");
        }
    }

    /**
     * 取消订单
     */
    private void orderBtnCancel(final String order_id) {
        // The cancel, delete and confirm-receipt methods share one pattern: a confirm popup, then
        // a POST carrying the credentials, a met value and the order id, with a loading dialog.
        new XPopup.Builder(mContext)
                .asConfirm("提示", "确认取消订单？",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                OkHttpUtils.post()
                                        .url("https://shop.example/index.php?ctl=User_Order&typ=json")
                                        .addParams("perm_id", Constants.getPerm_id())
                                        .addParams("perm_key", Constants.getPerm_key())
                                        .addParams("met", "cancel")
                                        .addParams("order_id", order_id)
                                        .build()
                                        .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
                                            @Override
                                            public void onResponse(BaseShopBean response, int id) {
                                                super.onResponse(response, id);
                                                // A null response returns without a toast or a
                                                // refresh.
                                                if (response == null) return;
                                                ToastUtils.show(response.getMsg());
                                                // On success the refresh event reaches
                                                // onRefreshEvent in this fragment and in any other
                                                // registered instance, so every order tab reloads
                                                // from page 1.
                                                if (response.isSuccess()) {
                                                    /*刷新订单数据*/
                                                    EventBus.getDefault().post(new OrderRefreshEvent(true));
                                                }
                                            }
                                        });

                            }
                        })
                .show();
    }

    /**
     * 删除订单
     */
    private void orderBtnDelete(final String order_id) {
        // Same flow as cancel, sending met "remove".
        new XPopup.Builder(mContext)
                .asConfirm("提示", "确认删除订单？",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                OkHttpUtils.post()
                                        .url("https://shop.example/index.php?ctl=User_Order&typ=json")
                                        .addParams("perm_id", Constants.getPerm_id())
                                        .addParams("perm_key", Constants.getPerm_key())
                                        .addParams("met", "remove")
                                        .addParams("order_id", order_id)
                                        .build()
                                        .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
                                            @Override
                                            public void onResponse(BaseShopBean response, int id) {
                                                super.onResponse(response, id);
                                                if (response == null) return;
                                                ToastUtils.show(response.getMsg());
                                                if (response.isSuccess()) {
                                                    /*刷新订单数据*/
                                                    EventBus.getDefault().post(new OrderRefreshEvent(true));
                                                }
                                            }
                                        });

                            }
                        })
                .show();
    }

    /**
     * 确认收货
     */
    private void orderConfirmReceive(final String order_id) {
        // Same flow as cancel, sending met "receive".
        new XPopup.Builder(mContext)
                .asConfirm("提示", "确认收到货物？",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                OkHttpUtils.post()
                                        .url("https://shop.example/index.php?ctl=User_Order&typ=json")
                                        .addParams("perm_id", Constants.getPerm_id())
                                        .addParams("perm_key", Constants.getPerm_key())
                                        .addParams("met", "receive")
                                        .addParams("order_id", order_id)
                                        .build()
                                        .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
                                            @Override
                                            public void onResponse(BaseShopBean response, int id) {
                                                super.onResponse(response, id);
                                                if (response == null) return;
                                                ToastUtils.show(response.getMsg());
                                                if (response.isSuccess()) {
                                                    /*刷新订单数据*/
                                                    EventBus.getDefault().post(new OrderRefreshEvent(true));
                                                }
                                            }
                                        });

                            }
                        })
                .show();
    }

    /**
     * 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(OrderRefreshEvent event) {
        // The keyword is replaced on every event, even one with isRefresh false. In that case it
        // takes effect only on the next fetch.
        order_key = event.getOrder_key() ;
        if (event.isRefresh()) {
            // Reloading clears the rows, resets to page 1 and re-enables load-more before
            // fetching.
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initViews; after this the fragment no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows one shop order, fetched from the server by the id in the launching Intent, and lets the
 * buyer act on it. getData posts that id. Its callback stores the result in dataBean, refills
 * goodDataList for the item adapter and fills every section. It also shows the panels for the
 * current state code and, unless the payment type is "1302", chains into getRemitData for the
 * transfer details. Cancel and confirm-receipt post to the server and, on success, broadcast an
 * OrderRefreshEvent. This screen also receives that event and reloads without a progress flag, so
 * the click handlers always read the latest dataBean.
 */
package com.alralix.club.activity.shop.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.shop.GoodDetailActivity;
import com.alralix.club.activity.shop.ImActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.pay.RemitBean;
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.order.OrderDetailBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.OrderRefreshEvent;
import com.alralix.club.pop.PayPop;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.DateUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BasicActivity {

    /**
     * Header views: the status image is chosen per state code in getData, and both text views
     * receive the same order state name.
     */
    @BindView(R.id.order_status_image)
    AppCompatImageView order_status_image;
    @BindView(R.id.order_status)
    AppCompatTextView order_status;
    @BindView(R.id.order_status_text)
    AppCompatTextView order_status_text;

    /**
     * Paid total. orderGoodsTotalAmount below is derived as this total minus the shipping fee.
     */
    @BindView(R.id.order_payment_amount)
    AppCompatTextView order_payment_amount;
    @BindView(R.id.orderGoodsTotalAmount)
    AppCompatTextView orderGoodsTotalAmount;
    @BindView(R.id.goodFreight)
    AppCompatTextView goodFreight;//运费

    /**
     * Shows the invoice company code, or "无" when the server sends none.
     */
    @BindView(R.id.invoiceRise)
    AppCompatTextView invoiceRise;
    @BindView(R.id.order_message)
    AppCompatTextView order_message;
    @BindView(R.id.order_invoice_title)
    AppCompatTextView order_invoice_title;
    @BindView(R.id.orderId)
    AppCompatTextView orderId;
    @BindView(R.id.orderCreateTime)
    AppCompatTextView orderCreateTime;
    /**
     * Each time row is a label/value pair. initTime hides all of them on every load, and getData
     * reveals a pair only when its time is set.
     */
    @BindView(R.id.orderPayTimeText)
    AppCompatTextView orderPayTimeText;
    @BindView(R.id.orderPayTime)
    AppCompatTextView orderPayTime;
    @BindView(R.id.orderCancelTimeText)
    AppCompatTextView orderCancelTimeText;
    @BindView(R.id.orderCancelTime)
    AppCompatTextView orderCancelTime;
    @BindView(R.id.orderShipTimeText)
    AppCompatTextView orderShipTimeText;
    @BindView(R.id.orderShipTime)
    AppCompatTextView orderShipTime;
    @BindView(R.id.orderFinishTimeText)
    AppCompatTextView orderFinishTimeText;
    @BindView(R.id.orderFinishTime)
    AppCompatTextView orderFinishTime;
    /**
     * Delivery contact and address, filled from the order's delivery bean.
     */
    @BindView(R.id.da_name)
    AppCompatTextView da_name;
    @BindView(R.id.da_mobile)
    AppCompatTextView da_mobile;
    @BindView(R.id.da_address)
    AppCompatTextView da_address;
    @BindView(R.id.store_logo)
    AppCompatImageView store_logo;
    @BindView(R.id.store_name)
    AppCompatTextView store_name;
    @BindView(R.id.goodsRecyclerView)
    RecyclerView goodsRecyclerView;
    /**
     * Built in initAdapter over goodDataList. The list is cleared and refilled in place, so the
     * adapter keeps pointing at the same list.
     */
    private CommonAdapter adapter;
    private List<OrderDetailBean.DataBean.ItemsBean> goodDataList = new ArrayList<>();
    //线下支付
    @BindView(R.id.remitLayout)
    View remitLayout;
    @BindView(R.id.remit_bank)
    AppCompatTextView remit_bank;
    @BindView(R.id.remit_name)
    AppCompatTextView remit_name;
    @BindView(R.id.remit_account)
    AppCompatTextView remit_account;
    @BindView(R.id.remit_bank_code)
    AppCompatTextView remit_bank_code;
    @BindView(R.id.order_number)
    AppCompatTextView tv_order_number;
    @BindView(R.id.tv_order_amount_offline)
    AppCompatTextView tv_order_amount_offline;
    @BindView(R.id.remit_notice)
    AppCompatTextView remit_notice;//注意事项
    /**
     * Reused for every copy. Its length is reset to zero before each new text is built.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Obtained lazily on the first copy and kept for later ones.
     */
    private ClipboardManager cm;//剪切板

    /**
     * State panels: all are hidden at the start of each successful load, and at most one is shown
     * for the current state.
     */
    @BindView(R.id.ll_order_wait_pay)
    View ll_order_wait_pay;
    @BindView(R.id.ll_order_wait_ship)
    View ll_order_wait_ship;
    @BindView(R.id.ll_order_wait_receipt)
    View ll_order_wait_receipt;
    @BindView(R.id.ll_order_wait_evaluation)
    View ll_order_wait_evaluation;

    /**
     * Shown only while awaiting payment, and only for payment types other than "1305".
     * orderBtnCancel is shown when the order allows the buyer to cancel.
     */
    @BindView(R.id.orderBtnPay)
    View orderBtnPay;
    @BindView(R.id.orderBtnCancel)
    View orderBtnCancel;
    /**
     * Last successfully loaded order. It is null until the first success and keeps the previous
     * value when a reload fails.
     */
    private OrderDetailBean.DataBean dataBean;
    /**
     * Order id from the launching Intent, used for the detail request and for the cancel, receive
     * and logistics actions.
     */
    private String order_id;

    @Override
    protected void initView() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InitToolBar.init(this, "订单详情");

        // If the extra is missing this stays null, and getData then returns without loading
        // anything.
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initEvents() {
        goodsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Spacing between item rows: a white decoration 20 dp thick, converted to pixels for the
        // current screen.
        goodsRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 20), Color.WHITE));
        // Must run before setAdapter, because the adapter field is null until initAdapter assigns
        // it.
        initAdapter();
        goodsRecyclerView.setAdapter(adapter);


    }

    @Override
    protected void initData() {
        // First load passes true for the callback's isProgress flag; event-driven reloads pass
        // false.
        getData(true);
    }

    private void initAdapter() {

        adapter = new CommonAdapter<OrderDetailBean.DataBean.ItemsBean>(mContext, R.layout.item_order_detail, goodDataList) {
            // Binds one order item: image, name, optional spec, paid price with a yen sign, and
            // quantity prefixed with "X".
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.ItemsBean listBean, int position) {
                ImageLoadUtil.load(mContext, listBean.getOrder_item_image(), holder.<ImageView>getView(R.id.goodImage));
                holder.setText(R.id.goodName, listBean.getItem_name());
                // When the spec is empty the row keeps whatever text the holder's view already
                // had.
                if (!StringUtil.isNullOrEmpty(listBean.getSpec_info())) {
                    holder.setText(R.id.goodSpec, listBean.getSpec_info());
                }
                holder.setText(R.id.goodPrice, "￥" + StringUtil.keep2AfterPointString(listBean.getOrder_item_payment_amount()));
                holder.setText(R.id.goodNum, "X" + listBean.getOrder_item_quantity());
            }
        };

        // Tapping a row opens the product page. The position indexes goodDataList, which is the
        // list the adapter renders.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                intent.putExtra("product_id", goodDataList.get(position).getProduct_id());
                intent.putExtra("item_id", goodDataList.get(position).getItem_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    private void getData(boolean isProgress) {

        if (StringUtil.isNullOrEmpty(order_id)) {
            return;
        }

        // Posts perm_id, perm_key and order_id to the order detail endpoint, parsing the reply as
        // OrderDetailBean.
        OkHttpUtils.post().url("https://shop.example/index.php?ctl=User_Order&met=detail&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("order_id", order_id).build().execute(new MyCallback<OrderDetailBean>(mContext, OrderDetailBean.class, isProgress) {
            @Override
            public void onResponse(OrderDetailBean response, int id) {
                super.onResponse(response, id);
                // Only a successful response updates the screen. Otherwise all views keep what the
                // previous load set.
                if (response != null && response.isSuccess()) {
                    dataBean = response.getData();
                    goodDataList.clear();
                    goodDataList.addAll(dataBean.getItems());
                    order_status_text.setText(dataBean.getOrder_state_name());

                    // Hide every state panel and the pay button first, so a reload after a state
                    // change leaves no stale panel visible.
                    ll_order_wait_pay.setVisibility(View.GONE);
                    orderBtnPay.setVisibility(View.GONE);
                    ll_order_wait_ship.setVisibility(View.GONE);
                    ll_order_wait_receipt.setVisibility(View.GONE);
                    ll_order_wait_evaluation.setVisibility(View.GONE);

                    // An unlisted state code leaves the status image as it was and all state
                    // panels hidden.
                    switch (dataBean.getOrder_state_id()) {
                        case "2010"://待付款
                            order_status_image.setImageResource(R.drawable.order_status_image_wait_pay);
                            ll_order_wait_pay.setVisibility(View.VISIBLE);
                            if(!"1305".equals(dataBean.getPayment_type_id())){
                                orderBtnPay.setVisibility(View.VISIBLE);
                            }
                            // The cancel button is only ever made visible here, for an
                            // awaiting-payment order the buyer may cancel.
                            if(dataBean.isIf_buyer_cancel())orderBtnCancel.setVisibility(View.VISIBLE);
                            break;
                        case "2030"://待发货
                            order_status_image.setImageResource(R.drawable.order_status_image_wait_ship);
                            ll_order_wait_ship.setVisibility(View.VISIBLE);
                            break;
                        case "2040"://配送中
                            order_status_image.setImageResource(R.drawable.order_status_image_wait_receipt);
                            ll_order_wait_receipt.setVisibility(View.VISIBLE);
                            break;
                        case "2060"://交易完成
                            order_status_image.setImageResource(R.drawable.order_status_image_finished);
                            ll_order_wait_evaluation.setVisibility(View.VISIBLE);
                            break;
                        case "2070"://交易取消
                            order_status_image.setImageResource(R.drawable.order_status_image_cancel);
                            break;
                    }

                    OrderDetailBean.DataBean.DeliveryBean deliveryBean = dataBean.getDelivery();
                    da_name.setText(deliveryBean.getDa_name());
                    da_mobile.setText(deliveryBean.getDa_mobile());
                    // Joins province, city and county with no separator, then a space and the
                    // street line. For example "甲省"+"乙市"+"丙区" gives "甲省乙市丙区 1号路".
                    da_address.setText(deliveryBean.getDa_province() + deliveryBean.getDa_city() + deliveryBean.getDa_county() + " " + deliveryBean.getDa_address());
                    store_name.setText(dataBean.getStore_name());
                    order_status.setText(dataBean.getOrder_state_name());
                    String order_payment_amount = dataBean.getOrder_payment_amount();
                    String order_shipping_fee_amount = dataBean.getOrder_shipping_fee_amount();
                    // Goods amount is payment minus shipping. With payment "105.50" and fee "5.50"
                    // the difference 100.0 is concatenated into the string "100.0", then formatted
                    // by keep2AfterPointString below.
                    String goodsAmount = "" + (StringUtil.keep2AfterPoint(order_payment_amount) - StringUtil.keep2AfterPoint(order_shipping_fee_amount));
                    orderGoodsTotalAmount.setText("￥" + StringUtil.keep2AfterPointString(goodsAmount));
                    goodFreight.setText("￥" + StringUtil.keep2AfterPointString(order_shipping_fee_amount));//运费
                    // Qualified with the activity because the local String order_payment_amount
                    // shadows the view field of the same name.
                    OrderDetailActivity.this.order_payment_amount.setText("￥" + StringUtil.keep2AfterPointString(order_payment_amount));
                    if (StringUtil.isNullOrEmpty(dataBean.getOrder_message())) {
                        order_message.setText("无");
                    } else {
                        order_message.setText(dataBean.getOrder_message());
                    }
                    order_invoice_title.setText(dataBean.getOrder_invoice_title());
                    if (StringUtil.isNullOrEmpty(dataBean.getInvoice_company_code())) {
                        invoiceRise.setText("无");
                    } else {
                        invoiceRise.setText(dataBean.getInvoice_company_code());
                    }
                    orderId.setText(dataBean.getOrder_id());
                    // Creation time is formatted with the yyyy-MM-dd HH:mm:ss pattern, unlike the
                    // other times, which are shown as the server sent them.
                    orderCreateTime.setText(DateUtil.getInstance().dateToString(dataBean.getOrder_time(), true, DateUtil.DateType.DF_YYYY_MM_DD_HH_MM_SS));
                    // Hide every time row before the checks below, so only times present in this
                    // response end up visible.
                    initTime();
                    // The all-zero timestamp is treated like null or empty, meaning the order has
                    // not been paid.
                    if (!StringUtil.isNull_Empty_Str(dataBean.getPayment_time(), "0000-00-00 00:00:00")) {
                        orderPayTimeText.setVisibility(View.VISIBLE);
                        orderPayTime.setVisibility(View.VISIBLE);
                        orderPayTime.setText(dataBean.getPayment_time());
                    }

                    // Ship time comes only from the first logistics entry, and only when that
                    // entry has a real time.
                    if (dataBean.getLogistics() != null && dataBean.getLogistics().size() > 0) {
                        String logistics_time = dataBean.getLogistics().get(0).getLogistics_time();
                        if (!StringUtil.isNull_Empty_Str(logistics_time, "0000-00-00 00:00:00")) {
                            orderShipTimeText.setVisibility(View.VISIBLE);
                            orderShipTime.setVisibility(View.VISIBLE);
                            orderShipTime.setText(logistics_time);
                        }
                    }

                    if (!StringUtil.isNull_Empty_Str(dataBean.getOrder_settlement_time(), "0000-00-00 00:00:00")) {
                        orderFinishTimeText.setVisibility(View.VISIBLE);
                        orderFinishTime.setVisibility(View.VISIBLE);
                        orderFinishTime.setText(dataBean.getOrder_settlement_time());
                    }
                }
                // Runs after failed or unsuccessful responses too, so the list redraws with
                // whatever goodDataList holds.
                adapter.notifyDataSetChanged();
                // Stops when no order has ever loaded. After an unsuccessful reload, the remit
                // logic below still uses the previous dataBean.
                if (dataBean == null) return;
                // Payment type "1302" hides the transfer panel. Any other type shows it and
                // fetches transfer details by order number on every load.
                if ("1302".equals(dataBean.getPayment_type_id())) {
                    remitLayout.setVisibility(View.GONE);
                } else {
                    remitLayout.setVisibility(View.VISIBLE);
                    getRemitData(dataBean.getOrder_number());
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                // Network failure keeps the existing data and only redraws the list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /*
     *  获取线下支付信息
     **/
    private void getRemitData(String order_number) {
        // Posts the order number to the remit endpoint. This callback is built without the
        // progress flag that getData passes.
        OkHttpUtils.post().url("https://shop.example/index.php?ctl=User_Order&met=getRemit&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key()).addParams("order_number", order_number).build()
                .execute(new MyCallback<RemitBean>(mContext, RemitBean.class) {
                    @Override
                    public void onResponse(RemitBean response, int id) {
                        super.onResponse(response, id);
                        // A null response is ignored. An unsuccessful one shows the server message
                        // and leaves the fields unchanged.
                        if (response == null) return;
                        if (response.isSuccess()) {
                            remit_name.setText(response.getData().getRemit_name());
                            remit_account.setText(response.getData().getRemit_account());
                            remit_bank.setText(response.getData().getRemit_bank());
                            // The "(非必填)" suffix becomes part of the shown text, so the copy
                            // button copies it along with the code.
                            remit_bank_code.setText(response.getData().getRemit_bank_code() + "(非必填)");
                            tv_order_number.setText(response.getData().getOrder_number());
                            remit_notice.setText(response.getData().getRemit_notice());
                            // The amount is shown as received, without the two-decimal formatting
                            // used for the detail amounts.
                            tv_order_amount_offline.setText("￥" + response.getData().getOrder_payment_amount());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Hides all four time label/value pairs. getData calls it on each successful load before
     * revealing the times that are set.
     */
    private void initTime() {
        orderPayTimeText.setVisibility(View.GONE);
        orderPayTime.setVisibility(View.GONE);
        orderCancelTimeText.setVisibility(View.GONE);
        orderCancelTime.setVisibility(View.GONE);
        orderShipTimeText.setVisibility(View.GONE);
        orderShipTime.setVisibility(View.GONE);
        orderFinishTimeText.setVisibility(View.GONE);
        orderFinishTime.setVisibility(View.GONE);
    }

    @OnClick({2131230923, 2131231350, 2131231355, 2131231349, 2131231354, 2131231351, 2131231353, 2131230931})
    public void onViewsClick(View view) {

        Intent intent;

        // Dispatches on the clicked view's id against the R.id constants; a bound view without a
        // matching case does nothing.
        switch (view.getId()) {
            case R.id.orderBtnPay:
                // Ignored until an order has loaded, because the pay popup needs the order id and
                // amount.
                if (dataBean == null) return;
                // Opens the shop payment popup for this order. It cannot be dismissed by an
                // outside touch or the back key, so it closes only through its own controls.
                new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new PayPop(mContext, Constants.OrderPayType.shop, dataBean.getOrder_id(), dataBean.getOrder_payment_amount()))
                        .show();
                break;
            case R.id.orderBtnCancel:
                // Cancel and receive use the id from the Intent, not the loaded dataBean.
                orderBtnCancel(order_id);
                break;
            case R.id.orderBtnLogistics:
                // With no logistics entries, the buyer only sees a toast and no screen opens.
                if(dataBean.getLogistics()==null || dataBean.getLogistics().size()<=0){
                    ToastUtils.show("暂无物流信息");
                    return;
                }

                // One shipment opens its detail page directly with its express id and tracking
                // number. Several shipments open the list screen. Both receive the order id.
                if(dataBean.getLogistics().size()==1){
                    intent = new Intent(mContext, LogisticsDetailsActivity.class);
                    intent.putExtra("express_id",dataBean.getLogistics().get(0).getId());
                    intent.putExtra("shipping_code",dataBean.getLogistics().get(0).getOrder_tracking_number());
                }else {
                    intent = new Intent(mContext, LogisticsListActivity.class);
                }
                intent.putExtra("order_id",order_id);
                startActivity(intent);
                break;
            case R.id.orderBtnConfirmReceipt:
                orderConfirmReceive(order_id);
                break;
            case R.id.contactCustomerService:
                // When checkLogin returns true, the login screen opens instead of the chat.
                if (Constants.checkLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Chat is opened with the customer service user id stored in a string resource.
                startActivity(new Intent(mContext, ImActivity.class).putExtra("user_other_id", getString(R.string.customer_service_id)));
                break;
            case R.id.copyBtn:
                if (cm == null) {
                    cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }
                // Builds the transfer details from the displayed text views, so the copy reflects
                // whatever getRemitData last set. This includes the bank code's suffix and the yen
                // sign on the amount.
                stringBuffer.setLength(0);
                stringBuffer.append("户    名：" + remit_name.getText().toString() + "\n");
                stringBuffer.append("账    号：" + remit_account.getText().toString() + "\n");
                stringBuffer.append("开户行：" + remit_bank.getText().toString() + "\n");
                stringBuffer.append("联行号：" + remit_bank_code.getText().toString() + "\n");
                stringBuffer.append("备注码：" + tv_order_number.getText().toString() + "\n");
                stringBuffer.append("汇款金额：" + tv_order_amount_offline.getText().toString());
                // The plain-text clip replaces the primary clipboard content; "Label" is only its
                // description.
                ClipData mClipData = ClipData.newPlainText("Label", stringBuffer.toString());
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("已复制");
                break;
        }
    }

    /**
     * Asks for confirmation, then posts met=cancel for the order. The server message is toasted
     * whatever the outcome. On success an OrderRefreshEvent reaches onRefreshEvent here, which
     * reloads the order, and it also reaches any other registered subscriber.
     */
    private void orderBtnCancel(String order_id) {
        new XPopup.Builder(mContext)
                .asConfirm("提示", "确认取消订单？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        OkHttpUtils.post().url("https://shop.example/index.php?ctl=User_Order&typ=json")
                                .addParams("perm_id", Constants.getPerm_id())
                                .addParams("perm_key", Constants.getPerm_key())
                                .addParams("met", "cancel")
                                .addParams("order_id", order_id)
                                .build().execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
                            @Override
                            public void onResponse(BaseShopBean response, int id) {
                                super.onResponse(response, id);
                                if (response == null) return;
                                ToastUtils.show(response.getMsg());
                                if (response.isSuccess()) {
                                    EventBus.getDefault().post(new OrderRefreshEvent(true));
                                }
                            }
                        });
                    }
                }).show();

    }

    /**
     * Same flow as cancelling, but posts met=receive to confirm delivery. A successful reply
     * broadcasts the refresh event, which reloads this screen.
     */
    private void orderConfirmReceive(String order_id) {
        new XPopup.Builder(mContext)
                .asConfirm("提示", "确认收到货物？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        OkHttpUtils.post().url("https://shop.example/index.php?ctl=User_Order&typ=json")
                                .addParams("perm_id", Constants.getPerm_id())
                                .addParams("perm_key", Constants.getPerm_key())
                                .addParams("met", "receive")
                                .addParams("order_id", order_id)
                                .build().execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
                            @Override
                            public void onResponse(BaseShopBean response, int id) {
                                super.onResponse(response, id);
                                if (response == null) return;
                                ToastUtils.show(response.getMsg());
                                if (response.isSuccess()) {
                                    EventBus.getDefault().post(new OrderRefreshEvent(true));
                                }
                            }
                        });
                    }
                }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }



    /**
     * Delivered on the main thread, so getData's callback may update views. Only events whose
     * refresh flag is true reload, without the progress flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(OrderRefreshEvent refreshEvent) {
        if (refreshEvent.isRefresh()) {
            getData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so destroyed instances stop receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
}

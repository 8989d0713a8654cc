/*
 * Runs the checkout screen for a cart order: it posts the cart ids to a checkout endpoint and
 * shows the shop-grouped items, the totals and a delivery address from the reply. If that address
 * is the default, it re-checks delivery against it through getDataByAddress; picking another
 * address from ShippingAddressActivity runs the same check. Per-shop messages reach messageMap
 * through the adapter's listener, and the pay popup sets pay_name and payment_type_id together.
 * commitOrder needs an address id and stock, then posts the order; online payment opens PayPop and
 * offline payment opens the success screen. A ConfirmFinishEvent closes the screen on its next
 * resume.
 */
package com.alralix.club.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.shop.order.ConfirmOrderSuccessActivity;
import com.alralix.club.activity.shop.order.MyOrderActivity;
import com.alralix.club.adapter.shop.ConfirmOrderAdapter;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.DeliveryAddressRowBean;
import com.alralix.club.bean.shop.ItemsBean;
import com.alralix.club.bean.shop.ItemsBeanX;
import com.alralix.club.bean.shop.cart.ConfirmOrderBean;
import com.alralix.club.bean.shop.order.OrderAddBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.CartEvent;
import com.alralix.club.event.ConfirmFinishEvent;
import com.alralix.club.pop.PayMethodPop;
import com.alralix.club.pop.PayPop;
import com.alralix.club.utils.GsonUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车下单（确认订单）
 */
public class ConfirmOrderActivity extends BasicActivity {
    @BindView(R.id.ud_name)
    AppCompatTextView ud_name;
    @BindView(R.id.ud_mobile)
    AppCompatTextView ud_mobile;
    @BindView(R.id.ud_address)
    AppCompatTextView ud_address;
    @BindView(R.id.orderRecyclerView)
    RecyclerView orderRecyclerView;
    @BindView(R.id.invoice_title)
    AppCompatTextView tv_invoice_title;//我的发票
    @BindView(R.id.goodsTotalAmount)
    AppCompatTextView goodsTotalAmount;
    @BindView(R.id.orderSelFreightAmount)
    AppCompatTextView orderSelFreightAmount;
    @BindView(R.id.orderSelMoneyAmount)
    AppCompatTextView orderSelMoneyAmount;
    @BindView(R.id.tv_pay_name)
    AppCompatTextView tv_pay_name;
    @BindView(R.id.commitOrder)
    AppCompatButton commitOrder;
    /**
     * Read from the intent once. While it is null or empty, getData sends no request and the
     * screen stays empty.
     */
    private String cart_id;
    /**
     * Address id sent with the order. Each checkout reply sets it, and it is cleared while a
     * default-address re-check is pending, so commitOrder asks for an address until the re-check
     * replies.
     */
    private String current_ud_id;
    /**
     * Holds the latest reply's data; each callback replaces it.
     */
    private ConfirmOrderBean.DataBean dataBean;//结算返回数据
    private boolean isFromCart;
    private ConfirmOrderAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be refilled in place, never
     * reassigned.
     */
    private List<ItemsBeanX> itemsBeanXList = new ArrayList<>();
    /**
     * Starts false, so tapping commit before the first reply shows the out-of-stock prompt.
     */
    private boolean hasStock;
    private PayPop payPop;
    /**
     * Keyed by shop id, so the last message typed for a shop wins; it is sent as order_message
     * JSON.
     */
    private Map<String, String> messageMap = new HashMap<>();
    /**
     * Reused on every submit; its three keys are overwritten each time.
     */
    private Map<String, String> checkout_row = new HashMap<>();
    private PayMethodPop payMethodPop;
    /**
     * Invoice values are only read in commitOrder within this class.
     */
    private String invoice_type_id = "0";
    private String invoice_title = "不需要发票";
    /**
     * Always changed together with pay_name in showPayMethodPop: "online" pairs with 1302,
     * anything else with 1305.
     */
    private String payment_type_id = "1302";//在线支付1302
    private String pay_name = "online";
    private boolean needFinish;

    @Override
    protected void initView() {
        // EventBus throws when an object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InitToolBar.init(this, "确认订单");

        Intent intent = getIntent();
        // Sent as ifcart "1" or "0" in all three requests.
        isFromCart = intent.getBooleanExtra("isFromCart", false);
        cart_id = intent.getStringExtra("cart_id");
    }

    @Override
    protected void initEvents() {
        orderRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter keeps a reference to itemsBeanXList, so notifyDataSetChanged in the callback
        // redraws the refilled list.
        adapter = new ConfirmOrderAdapter(mContext, itemsBeanXList);
        adapter.setOnMessageChangedListener(new ConfirmOrderAdapter.OnMessageChangedListener() {
            @Override
            public void onMessageChanged(String shopId, String message) {
                // Called by the adapter on each edit, so the map always holds the current text per
                // shop.
                messageMap.put(shopId, message);
            }
        });
        orderRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event may arrive while another screen covers this one; finishing here closes
        // checkout once the user comes back to it.
        if (needFinish) {
            finish();
        }
    }

    @OnClick({R.id.commitOrder, R.id.ll_address, R.id.ll_pay_name})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // Request code 1 is the one onActivityResult checks to re-run the delivery check.
                startActivityForResult(new Intent(ConfirmOrderActivity.this,
                        ShippingAddressActivity.class).putExtra("needResult", true), 1);
                break;
            case R.id.commitOrder://确认下单
                commitOrder();

                break;
            case R.id.ll_pay_name:
                showPayMethodPop();
                break;
        }
    }


    private void getData(boolean showLoading) {

        // Without a cart id there is nothing to check out, so no request is made.
        if (StringUtil.isNullOrEmpty(cart_id)) {
            return;
        }
        // Passing isCheckOut true lets a default address in the reply trigger the delivery
        // re-check.
        OkHttpUtils.post()
                .url("https://mall.example/index.php?ctl=Cart&met=checkout&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("cart_id", cart_id)
                .addParams("ifcart", isFromCart ? "1" : "0")   //是否包含购物车商品 1是 0否
                .build()
                .execute(new ConfirmOrderCallback(mContext, true, showLoading));
    }

    private void getDataByAddress(String ud_id, String district_id, boolean showLoading) {
        // The callback's own isCheckOut is always false here, so the re-check of a default
        // address cannot trigger itself again.
        OkHttpUtils.post()
                .url("https://mall.example/index.php?ctl=Cart&met=checkDelivery&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("cart_id", cart_id)
                .addParams("ifcart", isFromCart ? "1" : "0")   //是否包含购物车商品 1是 0否
                .addParams("ud_id", ud_id)
                .addParams("district_id", district_id)
                .build()
                .execute(new ConfirmOrderCallback(mContext, false, showLoading));
    }

    //提交订单
    private void commitOrder() {
        // Also empty while a default-address re-check is in flight, which blocks submitting until
        // it replies.
        if (StringUtil.isNullOrEmpty(current_ud_id)) {
            showAddressPrompt();
            return;
        }
        // The confirm listener is empty, so the dialog only informs the user and submission stops.
        if (hasStock == false) {
            new XPopup.Builder(mContext).asConfirm("提示", "该订单包含无货商品，请删除无货商品后再购买！", new OnConfirmListener() {
                @Override
                public void onConfirm() {

                }
            }).show();
            return;
        }
        // These three values are serialized together as the checkout_row JSON parameter.
        checkout_row.put("payment_type_id", payment_type_id);
        checkout_row.put("invoice_type_id", invoice_type_id);
        checkout_row.put("order_invoice_title", invoice_title);
        // messageMap and checkout_row are turned into JSON strings with GsonUtil before being
        // sent.
        OkHttpUtils.post()
                .url("https://mall.example/index.php?ctl=User_Order&met=add&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("pay_name", pay_name)
                .addParams("cart_id", cart_id)
                .addParams("ifcart", isFromCart ? "1" : "0") //是否包含购物车商品 1是 0否
                .addParams("ud_id", current_ud_id)
                .addParams("order_message", GsonUtil.parseMapToJson(messageMap))
                .addParams("checkout_row", GsonUtil.parseMapToJson(checkout_row))
                .build()
                .execute(new MyCallback<OrderAddBean>(mContext, OrderAddBean.class, true) {
                    @Override
                    public void onResponse(OrderAddBean orderAddBean, int id) {
                        super.onResponse(orderAddBean, id);
                        // A null body gets a generic toast; otherwise the server's message is
                        // always shown, whether or not it succeeded.
                        if (orderAddBean == null) {
                            ToastUtils.show("订单提交失败");
                            return;
                        }
                        ToastUtils.show(orderAddBean.getMsg());
                        if (!orderAddBean.isSuccess()) {
                            return;
                        }
                        // Orders were created, so a CartEvent is posted for any subscribers to
                        // refresh the cart.
                        if (orderAddBean.getData().getOrder_id().size() > 0) {
                            EventBus.getDefault().post(new CartEvent());
                            // Online payment opens PayPop with the order ids and total amount. It
                            // cannot be dismissed by touch or back, so the user either pays or
                            // cancels, and cancelling opens the unpaid-orders list.
                            if (pay_name.equals("online")) {
                                payPop = new PayPop(mContext, Constants.OrderPayType.shop,orderAddBean.getData().getOrder_id(),orderAddBean.getData().getOrderSelMoneyAmount());
                                payPop.setOnCancelListener(new PayPop.OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        Intent intent = new Intent(mContext, MyOrderActivity.class);
                                        intent.putExtra("order_type", Constants.ORDERTYPE.ORDER_WAIT_PAY);
                                        mContext.startActivity(intent);
                                        finish();
                                    }
                                });
                                new XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(payPop).show();
                            } else {
                                //下单成功
                                startActivity(new Intent(mContext, ConfirmOrderSuccessActivity.class).putExtra("order_number", orderAddBean.getData().getOrder_number()));
                                // Finishing removes the submitted checkout from the back stack.
                                finish();
                            }
                        }
                    }
                });


    }


    /**
     * Confirm opens the address picker with request code 1; cancel closes checkout, since no order
     * can be placed without an address.
     */
    private void showAddressPrompt() {
        new XPopup.Builder(mContext).asConfirm("提示", "请选择收货地址", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                startActivityForResult(new Intent(mContext, ShippingAddressActivity.class).putExtra("needResult", true), 1);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        }).show();
    }

    private void showPayMethodPop() {
        // Created lazily once, so the listener is attached a single time and the same popup is
        // reused on later taps.
        if (payMethodPop == null) {
            payMethodPop = new PayMethodPop(mContext);
            payMethodPop.setOnSelectedListener(new PayMethodPop.OnSelectedListener() {
                @Override
                public void onSelected(String name) {
                    pay_name = name;

                    if (name.equals("online")) {
                        tv_pay_name.setText("在线支付");
                        payment_type_id = "1302";
                    } else {
                        tv_pay_name.setText("线下支付");
                        payment_type_id = "1305";
                    }
                }
            });
        }
        new XPopup.Builder(mContext).asCustom(payMethodPop).show();
    }


    /**
     * Picks the most specific address level, checking street, then county, then city, then
     * province, and takes the first id that StringUtil.isNull_Empty_Str does not flag against "0".
     * For example, a street id "0" and a county id "25" give "25". If every level is flagged, the
     * result stays empty.
     */
    private String getDistrict_id(DeliveryAddressRowBean address) {
        String district_id = "";
        if (!StringUtil.isNull_Empty_Str(address.getUd_street_id(), "0")) {
            district_id = address.getUd_street_id();//街道id
        } else if (!StringUtil.isNull_Empty_Str(address.getUd_county_id(), "0")) {
            district_id = address.getUd_county_id();//县id
        } else if (!StringUtil.isNull_Empty_Str(address.getUd_city_id(), "0")) {
            district_id = address.getUd_city_id();//市id
        } else if (!StringUtil.isNull_Empty_Str(address.getUd_province_id(), "0")) {
            district_id = address.getUd_province_id();//省id
        }
        return district_id;
    }


    /**
     * One callback class serves both endpoints; isCheckOut is true only for the initial checkout
     * request.
     */
    class ConfirmOrderCallback extends MyCallback<ConfirmOrderBean> {
        private boolean isCheckOut;

        public ConfirmOrderCallback(Context context, boolean isCheckOut) {
            super(context, ConfirmOrderBean.class);
            this.isCheckOut = isCheckOut;
        }

        public ConfirmOrderCallback(Context context, boolean isCheckOut, boolean showLoading) {
            super(context, ConfirmOrderBean.class, showLoading);
            this.isCheckOut = isCheckOut;
        }

        @Override
        public void onResponse(ConfirmOrderBean response, int id) {
            super.onResponse(response, id);
            if (response == null) {
                return;
            }
            if (!response.isSuccess()) {
                ToastUtils.show(response.getMsg());

            }

            dataBean = response.getData();
            // The list is cleared and refilled rather than replaced, to keep the adapter's
            // reference valid.
            itemsBeanXList.clear();
            itemsBeanXList.addAll(dataBean.getItems());
            // Any item flagged show_oos marks the order out of stock, which greys out and disables
            // the commit button.
            hasStock = true;
            for (ItemsBeanX s : itemsBeanXList) {
                for (ItemsBean shopItemsBean : s.getItems()) {
                    if (shopItemsBean.isShow_oos()) {
                        hasStock = false;
                        break;
                    }
                }
            }
            if (hasStock) {
                commitOrder.setBackgroundResource(R.color.colorTextBtn);
                commitOrder.setEnabled(true);
            } else {
                commitOrder.setBackgroundResource(R.color.colorTextGray4);
                commitOrder.setEnabled(false);
            }
            adapter.notifyDataSetChanged();
            // Goods total is the order total minus freight, both passed through keep2AfterPoint;
            // for example 105.50 - 5.50 shows "￥100.00".
            double goodsTotal = StringUtil.keep2AfterPoint(dataBean.getOrderSelMoneyAmount()) - StringUtil.keep2AfterPoint(dataBean.getOrderSelFreightAmount());

            goodsTotalAmount.setText("￥" + StringUtil.keep2AfterPointString(goodsTotal + ""));
            orderSelFreightAmount.setText("+￥" + StringUtil.keep2AfterPointString(dataBean.getOrderSelFreightAmount()));
            orderSelMoneyAmount.setText("￥" + StringUtil.keep2AfterPointString(dataBean.getOrderSelMoneyAmount()));

            DeliveryAddressRowBean delivery_address_row = dataBean.getDelivery_address_row();
            // With no address in the reply, the user is prompted to choose one or leave.
            if (delivery_address_row == null) {
                showAddressPrompt();
            } else {
                ud_name.setText(delivery_address_row.getUd_name());
                ud_mobile.setText(delivery_address_row.getUd_mobile());

                ud_address.setText(delivery_address_row.getDistrict_info() + " " + delivery_address_row.getUd_address());
                // Set here so commitOrder can submit with this address; the default case below
                // clears it again.
                current_ud_id = delivery_address_row.getUd_id();

                //结算时为默认地址，按该地址重新校验配送
                if ("1".equals(delivery_address_row.getUd_is_default())
                        && isCheckOut) {
                    // Cleared until the checkDelivery reply arrives. That reply runs with
                    // isCheckOut false, so it restores current_ud_id without starting another
                    // request.
                    current_ud_id = null;
                    getDataByAddress(delivery_address_row.getUd_id(), getDistrict_id(delivery_address_row), true);
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ConfirmFinishEvent event) {
        // Only a flag is set here; the finish happens in onResume.
        needFinish = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves the current address unchanged.
        if (RESULT_OK == resultCode && data != null) {
            DeliveryAddressRowBean address = (DeliveryAddressRowBean) data.getSerializableExtra("address");
            // Both address-picker launches use request code 1; the chosen address is checked
            // through checkDelivery, which also refreshes items and totals.
            if (1 == requestCode) {
                getDataByAddress(address.getUd_id(), getDistrict_id(address), true);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound in ConfirmOrderActivity_ViewBinding.
        return R.layout.activity_confirm_order;
    }

}

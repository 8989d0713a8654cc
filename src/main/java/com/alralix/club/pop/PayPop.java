/*
 * Shows a bottom sheet where the user pays one or several orders with Alipay or WeChat Pay. The
 * constructors fix the order ids, the amount and the order type, and initPopupContent wires the
 * buttons and copies the type and ids into static fields of WXPayEntryActivity. Shop orders go to
 * the shop account endpoint, and every other order type goes to a per-type path on the API server.
 * Alipay runs its SDK call on a worker thread and reports back through aliPayHandler, while WeChat
 * hands a PayReq to the WeChat app and closes the popup at once.
 */
package com.alralix.club.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alralix.club.Constants;
import com.alralix.club.PermissionRequest;
import com.alralix.club.R;
import com.alralix.club.bean.pay.WeChatGoodPayBean;
import com.alralix.club.bean.pay.WeChatPayBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.callback.MyStringCallback;
import com.alralix.club.utils.PayResult;
import com.alralix.club.wxapi.WXPayEntryActivity;
import com.lxj.xpopup.core.BottomPopupView;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.LogUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

public class PayPop extends BottomPopupView {
    private AppCompatImageView cancel;
    private AppCompatTextView payMoney;
    private View alipayPay;
    private View weChatPay;
    /**
     * Comma-joined order ids. It starts empty so the list constructor can tell whether a separator
     * is needed before the next id.
     */
    private String mOrderId = "";
    private String mMoney;
    private Context mContext;
    private Constants.OrderPayType mOrderPayType;
    /**
     * Each payment method overwrites this with its own endpoint before posting, so the initial
     * value is only a base.
     */
    private String payUrl = "https://www.shopclub.example/api/v1/pay/";
    /**
     * Created and registered in isWXAppInstalledAndSupported, which the WeChat click handler calls
     * before payGoodWX or weChatPay, so it is set before sendReq uses it.
     */
    private IWXAPI iwxapi;
    /**
     * Optional. It is called only when a shop-type order is closed with the cancel button.
     */
    private OnCancelListener onCancelListener;

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public PayPop(@NonNull Context context, Constants.OrderPayType orderPayType,
                  String order_id, String money) {
        super(context);
        mContext = context;
        mOrderPayType = orderPayType;
        mOrderId = order_id;
        // The amount is reduced to two decimals for display only, and it is never sent to the
        // server.
        mMoney = StringUtil.keep2AfterPointString(money);
    }

    /**
     * Multi-order variant. The order_ids list must not be null, because its size is read straight
     * away.
     */
    public PayPop(@NonNull Context context, Constants.OrderPayType orderPayType,
                  List<String> order_ids, String money) {
        super(context);
        mContext = context;
        mOrderPayType = orderPayType;
        // Joins the non-null ids with commas and skips nulls. For example, ["a", null, "b"] gives
        // "a,b", and an empty list leaves mOrderId empty.
        for (int i = 0; i < order_ids.size(); i++) {
            if (order_ids.get(i) != null) {
                if (!mOrderId.isEmpty()) {
                    mOrderId += ",";
                }
                mOrderId += order_ids.get(i);
            }
        }
        mMoney = StringUtil.keep2AfterPointString(money);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        cancel = findViewById(R.id.cancel);
        payMoney = findViewById(R.id.payMoney);
        alipayPay = findViewById(R.id.alipayPay);
        weChatPay = findViewById(R.id.weChatPay);
        // These assignments are static, so opening another PayPop replaces them. They let
        // WXPayEntryActivity know which order type and ids the shown result belongs to.
        WXPayEntryActivity.mOrderPayType = mOrderPayType;
        WXPayEntryActivity.order_id = mOrderId;
        payMoney.setText("￥" + mMoney);
        cancel.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                // Only shop orders notify the cancel listener, and every type closes the sheet.
                if (Constants.OrderPayType.shop == mOrderPayType) {
                    if (onCancelListener != null) {
                        onCancelListener.onCancel();
                    }
                }
                dismiss();
            }
        });

        alipayPay.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                // Payment starts only after the permissions in PermissionRequest.aliPayPermission
                // are granted. No denial action is registered, so a refusal simply starts nothing.
                AndPermission.with(mContext).runtime().permission(PermissionRequest.aliPayPermission)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // The order type alone chooses the backend: shop orders use pay_sn
                                // on the shop service, and other orders use order_id on the API
                                // server.
                                if (Constants.OrderPayType.shop == mOrderPayType) {
                                    payGoodAliPay();
                                } else {
                                    aliPay();
                                }
                            }
                        }).start();

            }
        });
        weChatPay.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                // This check also creates and registers iwxapi, which both WeChat paths use
                // afterwards, so it must run before them.
                if (!isWXAppInstalledAndSupported()) {
                    ToastUtils.show("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                    return;
                }

                if (Constants.OrderPayType.shop == mOrderPayType) {
                    payGoodWX();
                } else {
                    weChatPay();
                }

            }
        });
    }

    // 支付宝支付结果处理
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Handler() binds to the Looper of the thread that builds the popup. Results posted from the
     * payment thread are therefore handled there, and the intent is started and the sheet
     * dismissed on that thread.
     */
    private Handler aliPayHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // WXPayEntryActivity shows the Alipay outcome as well. The result arrives as an int
            // extra: 0 for the success code, -2 for cancel and -1 for any other status.
            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                intent.putExtra("PayResultEnum", 0);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // 支付取消
                intent.putExtra("PayResultEnum", -2);
            } else {
                intent.putExtra("PayResultEnum", -1);
            }
            mContext.startActivity(intent);
            dismiss();
        }
    };

    private void aliPay() {
        // The path contains the enum constant's name, so each non-shop order type has its own
        // Alipay route on the server.
        payUrl = "https://www.shopclub.example/api/v1/pay/" + mOrderPayType.name() + ".alipay.app.pay";
        OkHttpUtils.post()
                .url(payUrl)
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("order_id", mOrderId)
                .build()
                .execute(new MyStringCallback(mContext, true) {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // Expects {"data":{"orderInfo":"..."}}. If data.orderInfo is missing,
                            // the server message is shown instead. A body that is not a JSON
                            // object still throws.
                            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            if (lacksData(jsonObject, "orderInfo")) {
                                return;
                            }
                            String orderInfo = jsonObject.getAsJsonObject("data").get("orderInfo").getAsString();
                            // PayTask.payV2 must not run on the main thread, so it runs on a new
                            // thread. Its result map is posted to aliPayHandler instead of being
                            // handled here.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The cast needs mContext to be an Activity, and any other
                                    // Context fails here on the worker thread.
                                    PayTask alipay = new PayTask((Activity) mContext);
                                    // The true argument asks the Alipay SDK to show its own
                                    // loading indicator while it starts.
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    aliPayHandler.sendMessage(msg);
                                }
                            }).start();
                        }
                    }
                });
    }

    private void payGoodAliPay() {
        // Shop payments authenticate with perm_id and perm_key rather than form_token, and they
        // identify the payment by pay_sn, which carries the joined order ids.
        payUrl = "https://shop.shopclub.example/account.php?mdu=pay&ctl=Index&met=pay&typ=json";
        OkHttpUtils.post()
                .url(payUrl)
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("prepayapp_flag", "1")
                .addParams("payment_channel_code", "alipay")
                .addParams("sign_type", "RSA")
                .addParams("pay_sn", mOrderId)
                .build()
                .execute(new MyStringCallback(mContext, true) {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            LogUtil.e("==============" + response);
                            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            // The order string sits one level deeper here, in data.data, not in
                            // data.orderInfo. Without it, the server's message is shown.
                            if (lacksData(jsonObject, "data")) {
                                return;
                            }
                            // The order string is read as a plain string, so data.data must be a
                            // JSON primitive, not a nested object.
                            String orderInfo = jsonObject.getAsJsonObject("data").get("data").getAsString();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask((Activity) mContext);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    aliPayHandler.sendMessage(msg);
                                }
                            }).start();
                        }
                    }
                });
    }

    private void payGoodWX() {
        payUrl = "https://shop.shopclub.example/account.php?mdu=pay&ctl=Index&met=pay&typ=json";
        OkHttpUtils.post()
                .url(payUrl)
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("prepayapp_flag", "1")
                .addParams("payment_channel_code", "wx_native")
                .addParams("pay_sn", mOrderId)
                .build()
                .execute(new MyCallback<WeChatGoodPayBean>(mContext, WeChatGoodPayBean.class, true) {
                    @Override
                    public void onResponse(WeChatGoodPayBean response, int id) {
                        super.onResponse(response, id);
                        if (response != null) {
                            // If the server reports failure or sends no data, its message is shown
                            // and the sheet stays open. A null response does nothing further.
                            if (response.isSuccess() && response.getData() != null) {
                                // Here the WeChat parameters are nested one level deeper, in
                                // data.data, while in weChatPay they sit directly in data.
                                WeChatGoodPayBean.DataBeanX.DataBean data = response.getData().getData();
                                // Every PayReq field is copied from the server response, including
                                // the sign, which the client forwards unchanged.
                                PayReq req = new PayReq();
                                req.appId = data.getAppid();
                                req.partnerId = data.getPartnerid();
                                req.prepayId = data.getPrepayid();
                                req.packageValue = data.getPackageX();
                                req.nonceStr = data.getNoncestr();
                                req.timeStamp = data.getTimestamp();
                                req.sign = data.getSign();
                                // No result is awaited here. The sheet closes as soon as the
                                // request is handed to the WeChat app.
                                iwxapi.sendReq(req);
                                dismiss();
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }
                    }
                });
    }

    private boolean isWXAppInstalledAndSupported() {
        // A fresh IWXAPI is created and registered on every WeChat tap, before the install and
        // version queries that follow.
        iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // 570425345 为支持微信支付的最低 SDK 版本
        return iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= 570425345;
    }

    private void weChatPay() {
        // This follows the same per-type routing as aliPay, but on the wechat.app.pay path and
        // with a typed bean response.
        payUrl = "https://www.shopclub.example/api/v1/pay/" + mOrderPayType.name() + ".wechat.app.pay";
        OkHttpUtils.post()
                .url(payUrl)
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("order_id", mOrderId)
                .build()
                .execute(new MyCallback<WeChatPayBean>(mContext, WeChatPayBean.class, true) {
                    @Override
                    public void onResponse(WeChatPayBean response, int id) {
                        super.onResponse(response, id);
                        if (response != null) {
                            if (response.isSuccess() && response.getData() != null) {
                                // The fields are read directly from data. Apart from that and the
                                // endpoint, the steps match payGoodWX.
                                WeChatPayBean.DataBean data = response.getData();
                                PayReq req = new PayReq();
                                req.appId = data.getAppid();
                                req.partnerId = data.getPartnerid();
                                req.prepayId = data.getPrepayid();
                                req.packageValue = data.getPackageX();
                                req.nonceStr = data.getNoncestr();
                                req.timeStamp = data.getTimestamp();
                                req.sign = data.getSign();
                                iwxapi.sendReq(req);
                                dismiss();
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }
                    }
                });
    }

    public interface OnCancelListener {
        void onCancel();
    }
}

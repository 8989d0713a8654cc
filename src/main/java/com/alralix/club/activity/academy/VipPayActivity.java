/*
 * Checkout screen for a VIP combo: it shows the combo passed in the launching intent, lets the
 * user pick at most one of Alipay or WeChat, and pays in two server steps. An invite code of ten
 * characters is first checked with the server, and on success the combo list is fetched again with
 * that code and its first entry replaces the title and price shown. Pressing pay creates an order
 * through the purchase endpoint and copies the order id into static fields of WXPayEntryActivity.
 * It then requests payment parameters for the chosen channel and hands them to the Alipay or
 * WeChat SDK. Alipay results reach WXPayEntryActivity through a handler, and a CourseEvent or
 * HjxyEvent from EventBus marks the screen to close on its next resume.
 */
package com.alralix.club.activity.academy;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alralix.club.Constants;
import com.alralix.club.PermissionRequest;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.bean.academy.ComboListBean;
import com.alralix.club.bean.academy.PurchaseBean;
import com.alralix.club.bean.pay.WeChatPayBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.callback.MyStringCallback;
import com.alralix.club.event.CourseEvent;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.utils.PayResult;
import com.alralix.club.wxapi.WXPayEntryActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPayActivity extends BasicActivity {

    @BindView(R.id.order_title)
    AppCompatTextView order_title;
    @BindView(R.id.order_amount)
    AppCompatTextView order_amount;
    @BindView(R.id.alipayCheckBox)
    AppCompatCheckBox alipayCheckBox;
    @BindView(R.id.weChatCheckBox)
    AppCompatCheckBox weChatCheckBox;
    @BindView(R.id.code)
    AppCompatEditText code;

    @BindView(R.id.pay)
    MaterialButton pay;

    /**
     * Set from the purchase response and sent as order_id to both pay endpoints; it stays null
     * until a purchase succeeds.
     */
    private String mOrderId;
    /**
     * Always combo in this class; its enum name becomes part of the pay endpoint path, e.g.
     * pay/combo.alipay.app.pay, and it is copied into WXPayEntryActivity before paying.
     */
    private Constants.OrderPayType mOrderPayType = Constants.OrderPayType.combo;
    /**
     * Created only in isWXAppInstalledAndSupported, which the pay click runs before creating a
     * WeChat order, so weChatPay relies on that call having happened first.
     */
    private IWXAPI iwxapi;
    /**
     * Combo passed in the launching intent under the key comboBeanTemp; when it is null nothing is
     * filled in until a code lookup succeeds.
     */
    private ComboListBean.DataBean.ComboBean comboBeanTemp;
    /**
     * Price shown on screen and on the pay button: the partner price when it is above zero,
     * otherwise the normal combo price.
     */
    private String price;
    /**
     * Set by the EventBus handlers and read in onResume.
     */
    private boolean needFinish;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void initView() {
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        InitToolBar.init(this, "我的VIP会员");
        comboBeanTemp = (ComboListBean.DataBean.ComboBean) getIntent().getSerializableExtra("comboBeanTemp");
        // Prefills and locks the code field when the passed combo already carries an invite code,
        // so the user cannot replace it.
        if (comboBeanTemp != null && !StringUtil.isNullOrEmpty(comboBeanTemp.getI_code())) {
            code.setText(comboBeanTemp.getI_code());
            code.setEnabled(false);
        }
        setData(comboBeanTemp);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        // The two listeners keep the checkboxes mutually exclusive: checking one clears the other,
        // but clearing one leaves the other alone, so both may end up unchecked.
        alipayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                weChatCheckBox.setChecked(false);
            }
        });
        weChatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                alipayCheckBox.setChecked(false);
            }
        });
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // check the invite code once it has 10 characters
                if (10 == s.length()) {
                    // Runs on every edit that leaves exactly ten characters, so typing an eleventh
                    // and deleting it sends the check again.
                    codeCheck();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes on the first resume after a CourseEvent or HjxyEvent has arrived, for example
        // when returning from the payment result screen.
        if (needFinish) {
            finish();
        }
    }

    @OnClick({R.id.pay, R.id.rl_alipay, R.id.rl_wechat})
    public void onViewsClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
                alipayCheckBox.setChecked(true);
                break;
            case R.id.rl_wechat:
                weChatCheckBox.setChecked(true);
                break;
            case R.id.pay:
                if (alipayCheckBox.isChecked()) {
                    // Alipay first needs the runtime permissions in
                    // PermissionRequest.aliPayPermission; buyCombo runs only once they are
                    // granted, and no denial handler is set.
                    AndPermission.with(mContext).runtime()
                            .permission(PermissionRequest.aliPayPermission)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    buyCombo(0);
                                }
                            }).start();
                } else if (weChatCheckBox.isChecked()) {
                    // WeChat support is checked before any order is created; this call also
                    // creates iwxapi for weChatPay.
                    if (!isWXAppInstalledAndSupported()) {
                        ToastUtils.show("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                        return;
                    }
                    buyCombo(0);
                } else {
                    ToastUtils.show("请选择支付方式");
                }
        }
    }

    private void setData(ComboListBean.DataBean.ComboBean comboBean) {
        if (comboBean == null) {
            return;
        }
        order_title.setText(comboBean.getCombo_title());
        // For example, a partner price that comes out as 0 falls back to the combo price, while
        // one above 0 is shown as is.
        if (StringUtil.keep2AfterPoint(comboBean.getPartner_combo_price()) > 0) {
            price = comboBean.getPartner_combo_price();
        } else {
            price = comboBean.getCombo_price();
        }
        order_amount.setText("价格：￥" + price);
        pay.setText("立即支付   ￥" + price);
    }

    /**
     * Sends the trimmed code to the invite-code check endpoint; only a successful response goes on
     * to getData, and any other result ends the chain here.
     */
    private void codeCheck() {
        OkHttpUtils.post().url("https://www.payclub.example/api/v1/partner/invite.code.check")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("i_code", code.getText().toString().trim())
                .build().execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    getData();
                }
            }
        });
    }

    /**
     * Loads the combo list for the entered code with code_type 1; with a successful, non-empty
     * list the first combo replaces the shown title and price, otherwise the display stays as it
     * was.
     */
    private void getData() {
        OkHttpUtils.post().url("https://www.payclub.example/api/v1/combo/lists")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("i_code", code.getText().toString().trim())
                .addParams("code_type", "1")
                .build().execute(new MyCallback<ComboListBean>(mContext, ComboListBean.class, true) {
            @Override
            public void onResponse(ComboListBean response, int id) {
                super.onResponse(response, id);
                if (response == null) {
                    return;
                }
                if (response.isSuccess() && response.getData().getCombo() != null
                        && response.getData().getCombo().size() > 0) {
                    setData(response.getData().getCombo().get(0));
                }
            }
        });
    }

    /**
     * Creates the order on the server and, on success, starts payment for the returned order id.
     * The argument is sent as the confirm parameter, and the pay button always starts with 0.
     */
    private void buyCombo(int ifPurchaseCheck) {
        OkHttpUtils.post().url("https://www.payclub.example/api/v1/combo/purchase")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("vip_type", "1")
                .addParams("confirm", "" + ifPurchaseCheck)
                .build().execute(new MyCallback<PurchaseBean>(mContext, PurchaseBean.class, true) {
            @Override
            public void onResponse(PurchaseBean response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    mOrderId = response.getData().getOrder_id();
                    // The pay type and order id go into WXPayEntryActivity's static fields before
                    // payment starts, because the Alipay handler later opens that activity with
                    // only a result code in its intent.
                    WXPayEntryActivity.mOrderPayType = mOrderPayType;
                    WXPayEntryActivity.order_id = mOrderId;
                    pay();
                } else if (100 == response.getCode()) {
                    // ask the user to confirm, then resend with confirm = 1
                    new XPopup.Builder(mContext).asConfirm("提示", response.getMsg(),
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    buyCombo(1);
                                }
                            }).show();
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }
        });
    }

    /**
     * Picks the channel from the checkboxes as they stand when the purchase response arrives; if
     * neither is checked, no payment request is sent.
     */
    private void pay() {
        if (alipayCheckBox.isChecked()) {
            aliPay();
        } else if (weChatCheckBox.isChecked()) {
            weChatPay();
        }
    }

    /**
     * Overwritten with the full endpoint by aliPay and weChatPay before each request.
     */
    private String payUrl = "https://www.payclub.example/api/v1/pay/";
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created while the activity is constructed, so it handles messages on the thread that built
     * the activity. It maps resultStatus "9000" to PayResultEnum 0, "6001" to -2 and every other
     * status to -1, then opens WXPayEntryActivity with that value.
     */
    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
            if (TextUtils.equals(resultStatus, "9000")) {
                intent.putExtra("PayResultEnum", 0);
            } else {
                if (TextUtils.equals(resultStatus, "6001")) {
                    intent.putExtra("PayResultEnum", -2);
                } else {
                    intent.putExtra("PayResultEnum", -1);
                }
            }
            mContext.startActivity(intent);
        }
    };


    /**
     * Builds the Alipay endpoint from the pay type and asks it for the order string for mOrderId.
     */
    private void aliPay() {
        payUrl = "https://www.payclub.example/api/v1/pay/" + mOrderPayType.name() + ".alipay.app.pay";
        OkHttpUtils.post().url(payUrl)
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("order_id", mOrderId)
                .build().execute(new MyStringCallback(mContext, true) {
            @Override
            public void onResponse(String response, int id) {
                // Expects a JSON body with data.orderInfo. That string is handed to PayTask
                // unchanged. Without it, the server's message is shown.
                if (response != null) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                    if (lacksData(jsonObject, "orderInfo")) {
                        return;
                    }
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    String orderInfo = data.get("orderInfo").getAsString();
                    /**
                     * 完整的符合支付宝参数规范的订单信息
                     */
                    final String payInfo = orderInfo;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The result map is posted back through aliPayHandler rather than used
                            // here, because this runs on a worker thread and the handler starts an
                            // activity.
                            PayTask alipay = new PayTask((Activity) mContext);
                            Map<String, String> result = alipay.payV2(payInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            aliPayHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }

    /**
     * Registers with the WeChat SDK, then requires both an installed WeChat app and a supported
     * API level of at least the constant shown.
     */
    private boolean isWXAppInstalledAndSupported() {
        iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        return iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * Requests WeChat prepay parameters for mOrderId and copies each field into a PayReq sent
     * through iwxapi. An unsuccessful response, or one without data, shows the server message; a
     * null response is ignored.
     */
    private void weChatPay() {
        payUrl = "https://www.payclub.example/api/v1/pay/" + mOrderPayType.name() + ".wechat.app.pay";
        OkHttpUtils.post().url(payUrl)
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("order_id", mOrderId)
                .build().execute(new MyCallback<WeChatPayBean>(mContext, WeChatPayBean.class, true) {
            @Override
            public void onResponse(WeChatPayBean response, int id) {
                super.onResponse(response, id);
                if (response != null) {
                    if (response.isSuccess() && response.getData() != null) {
                        WeChatPayBean.DataBean data = response.getData();
                        PayReq request = new PayReq();
                        request.appId = data.getAppid();
                        request.partnerId = data.getPartnerid();
                        request.prepayId = data.getPrepayid();
                        request.packageValue = data.getPackageX();
                        request.nonceStr = data.getNoncestr();
                        request.timeStamp = data.getTimestamp();
                        request.sign = data.getSign();
                        iwxapi.sendReq(request);
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Both event types only set needFinish, and the screen closes in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CourseEvent courseEvent) {
        needFinish = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HjxyEvent hjxyEvent) {
        needFinish = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}

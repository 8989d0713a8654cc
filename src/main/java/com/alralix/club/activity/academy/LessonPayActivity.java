/*
 * Pays for an order passed in the launch intent, either a course or a combo, through Alipay or
 * WeChat Pay. initView shows the order and copies its type and id into static fields of
 * WXPayEntryActivity, the screen that aliPayHandler opens with the Alipay result. Tapping pay asks
 * the backend to sign the order for the chosen channel. Alipay's order string goes to the blocking
 * PayTask on a worker thread, and its result comes back through aliPayHandler. WeChat's signed
 * parameters are sent through iwxapi. A CourseEvent or HjxyEvent from EventBus sets needFinish,
 * and the activity closes at its next onResume.
 */
package com.alralix.club.activity.academy;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.alralix.club.bean.academy.PurchaseBean;
import com.alralix.club.bean.pay.WeChatPayBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.callback.MyStringCallback;
import com.alralix.club.event.CourseEvent;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.utils.PayResult;
import com.alralix.club.wxapi.WXPayEntryActivity;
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

public class LessonPayActivity extends BasicActivity {
    @BindView(R.id.order_title)
    AppCompatTextView order_title;
    @BindView(R.id.order_amount)
    AppCompatTextView order_amount;
    @BindView(R.id.alipayCheckBox)
    AppCompatCheckBox alipayCheckBox;
    @BindView(R.id.weChatCheckBox)
    AppCompatCheckBox weChatCheckBox;
    @BindView(R.id.pay)
    MaterialButton pay;

    /**
     * The order passed by the caller; initView reads it without a null check, so the intent must
     * carry it.
     */
    private PurchaseBean.DataBean orderData;
    private IWXAPI iwxapi;

    private String mOrderId;
    /**
     * The default of course is replaced by the intent extra in initView, and its name() becomes
     * part of each payment URL.
     */
    private Constants.OrderPayType mOrderPayType = Constants.OrderPayType.course;
    /**
     * Set only by the EventBus handlers and read in onResume, so the finish happens when the
     * activity next comes to the front.
     */
    private boolean needFinish;

    /**
     * The base path; aliPay and weChatPay each overwrite it with the full endpoint before posting.
     */
    private String payUrl = "https://www.app-backend.example/api/v1/pay/";

    @Override
    public int getLayoutId() {
        return R.layout.activity_lesson_pay;
    }

    @Override
    protected void initView() {
        // The guard keeps a repeat initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        orderData = (PurchaseBean.DataBean) getIntent().getSerializableExtra("orderData");
        mOrderPayType = (Constants.OrderPayType) getIntent().getSerializableExtra("mOrderPayType");

        if (Constants.OrderPayType.course == mOrderPayType) {
            InitToolBar.init(this, "课程购买");
        } else if (Constants.OrderPayType.combo == mOrderPayType) {
            InitToolBar.init(this, "我的VIP会员");
        }

        order_title.setText(orderData.getOrder_title());
        order_amount.setText("价格：￥" + orderData.getOrder_amount());
        pay.setText("立即支付   ￥" + orderData.getOrder_amount());
        mOrderId = orderData.getOrder_id();
        // Static fields let the result screen know which order and order type were paid.
        WXPayEntryActivity.mOrderPayType = mOrderPayType;
        WXPayEntryActivity.order_id = mOrderId;
    }

    @Override
    protected void initEvents() {
        // The two listeners make the boxes exclusive: checking one unchecks the other, but
        // unchecking one leaves both clear, which the pay branch reports with a toast.
        alipayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weChatCheckBox.setChecked(false);
                }
            }
        });

        weChatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    alipayCheckBox.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needFinish) finish();
    }

    @OnClick({R.id.pay, R.id.rl_alipay, R.id.rl_wechat})
    public void onViewsClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                // Alipay is checked first, and WeChat is considered only when the Alipay box is
                // clear; Alipay starts only after the runtime permission is granted, and this code
                // does nothing on denial.
                if (alipayCheckBox.isChecked()) {
                    AndPermission.with(mContext)
                            .runtime()
                            .permission(PermissionRequest.aliPayPermission)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    aliPay();
                                }
                            })
                            .start();

                } else if (weChatCheckBox.isChecked()) {
                    // This check also creates and registers iwxapi, which weChatPay later uses to
                    // send the request, so it must run first.
                    if (!isWXAppInstalledAndSupported()) {
                        ToastUtils.show("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                        return;
                    }
                    weChatPay();

                } else {
                    ToastUtils.show("请选择支付方式");
                }
                break;
            case R.id.rl_alipay:
                // Tapping a whole row checks its box, and the listeners then clear the other one.
                alipayCheckBox.setChecked(true);
                break;
            case R.id.rl_wechat:
                weChatCheckBox.setChecked(true);
                break;
        }
    }

    /**
     * The msg.what tag for Alipay results; aliPayHandler does not inspect it.
     */
    private static final int SDK_PAY_FLAG = 1;

    private void aliPay() {
        // Example: for a course order, the URL ends in course.alipay.app.pay.
        payUrl = "https://www.app-backend.example/api/v1/pay/" + mOrderPayType.name() + ".alipay.app.pay";
        OkHttpUtils
                .post()
                .url(payUrl)
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("order_id", mOrderId)
                .build()
                .execute(new MyStringCallback(mContext, true) {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The body must hold data.orderInfo as a string. It is passed to the
                            // SDK unchanged. Without it, the server's message is shown.
                            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            if (lacksData(jsonObject, "orderInfo")) {
                                return;
                            }
                            final String orderInfo = jsonObject.getAsJsonObject("data").get("orderInfo").getAsString();

                            // The Alipay SDK call blocks, so it runs off the main thread
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // PayTask takes an Activity, so mContext is cast.
                                    PayTask alipay = new PayTask((Activity) LessonPayActivity.this.mContext);
                                    // payV2 blocks until the payment flow returns; its result map
                                    // is posted to aliPayHandler instead of being handled on this
                                    // worker thread.
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    aliPayHandler.sendMessage(msg);
                                }
                            };
                            new Thread(payRunnable).start();
                        }
                    }
                });
    }

    /**
     * The Handler is created with the activity, so handleMessage runs on the thread that built it.
     */
    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
            // The status maps to PayResultEnum: 9000 gives 0, 6001 gives -2 and any other status
            // gives -1; WXPayEntryActivity is opened in every case.
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                intent.putExtra("PayResultEnum", 0);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                intent.putExtra("PayResultEnum", -2);
            } else {
                intent.putExtra("PayResultEnum", -1);
            }
            mContext.startActivity(intent);
        }
    };

    private boolean isWXAppInstalledAndSupported() {
        // A new iwxapi is made on each pay tap and stored for weChatPay to use.
        iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Both checks must pass; a WeChat install below the required API level is treated like a
        // missing one, and the pay tap shows a toast.
        return iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= 570425345;
    }

    private void weChatPay() {
        payUrl = "https://www.app-backend.example/api/v1/pay/" + mOrderPayType.name() + ".wechat.app.pay";
        OkHttpUtils
                .post()
                .url(payUrl)
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("order_id", mOrderId)
                .build()
                .execute(new MyCallback<WeChatPayBean>(mContext, WeChatPayBean.class, true) {
                    @Override
                    public void onResponse(WeChatPayBean bean, int id) {
                        super.onResponse(bean, id);
                        if (bean != null) {
                            // Every PayReq field comes straight from the server's signed data; a
                            // success with no data is reported with the server's message.
                            if (bean.isSuccess() && bean.getData() != null) {
                                WeChatPayBean.DataBean data = bean.getData();
                                PayReq req = new PayReq();
                                req.appId = data.getAppid();
                                req.partnerId = data.getPartnerid();
                                req.prepayId = data.getPrepayid();
                                req.packageValue = data.getPackageX();
                                req.nonceStr = data.getNoncestr();
                                req.timeStamp = data.getTimestamp();
                                req.sign = data.getSign();
                                // iwxapi was set by isWXAppInstalledAndSupported during the same
                                // tap.
                                iwxapi.sendReq(req);

                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Both events only flag the activity; the finish is left to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CourseEvent event) {
        needFinish = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HjxyEvent event) {
        needFinish = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

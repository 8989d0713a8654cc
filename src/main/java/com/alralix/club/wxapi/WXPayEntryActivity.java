/*
 * Shows the outcome of a WeChat payment and picks the next screen. A result arrives either from
 * the WeChat SDK, which handleIntent passes to onResp, or as an int extra read in initEvents. Both
 * paths map it onto the static payResultEnum and call setView. setView shows failure or cancel at
 * once, or calls getData to fetch the paid order for success. Toolbar back, the back key and the
 * confirm button all end in confirmBtn, which posts events only on success and then finishes.
 */
package com.alralix.club.wxapi;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.academy.MyLessonListActivity;
import com.alralix.club.activity.shop.order.MyOrderActivity;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.pay.LessonOrderInfo;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.ConfirmFinishEvent;
import com.alralix.club.event.CourseEvent;
import com.alralix.club.event.CourseReservationEvent;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.event.OrderRefreshEvent;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.DateUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BasicActivity implements IWXAPIEventHandler {
    /**
     * Bound by WXPayEntryActivity_ViewBinding from ids in the layout returned by getLayoutId; its
     * unbind sets each of these fields back to null.
     */
    @BindView(R.id.pay_status_image)
    AppCompatImageView pay_status_image;
    @BindView(R.id.order_paid_status_text)
    AppCompatTextView order_paid_status_text;
    @BindView(R.id.title_content)
    AppCompatTextView title_content;
    @BindView(R.id.ll_pay_info)
    LinearLayout ll_pay_info;
    @BindView(R.id.pay_channel_code_text)
    AppCompatTextView pay_channel_code_text;
    @BindView(R.id.order_title)
    AppCompatTextView order_title;
    @BindView(R.id.paid_at)
    AppCompatTextView paid_at;
    @BindView(R.id.confirmBtn)
    MaterialButton confirmBtn;

    /**
     * Read by getData and never assigned in this class; a null value makes getData return without
     * querying, so the success screen stays unfilled.
     */
    public static String order_id;
    /**
     * Chooses the route in setView and confirmBtn; it is not assigned here, and a value that
     * matches none of the four types makes confirmBtn only finish.
     */
    public static Constants.OrderPayType mOrderPayType;

    public enum PayResultEnum {
        DEFAULT,
        SUCCESS,
        FAILURE,
        CANCEL
    }

    /**
     * Static, so it outlives the instance. DEFAULT makes setView change nothing and confirmBtn
     * post nothing. This class never sets it back to DEFAULT, so an earlier outcome carries into a
     * new instance until a result overwrites it.
     */
    public static PayResultEnum payResultEnum = PayResultEnum.DEFAULT;//默认
    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void initView() {
        // Toolbar back clicks confirm, so leaving this way posts the same events and finishes the
        // same way.
        InitToolBar.init(this, "支付结果", new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                confirmBtn.performClick();
            }
        });
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The SDK calls onResp on this handler when the launching intent carries a response.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

        // -3 marks a missing extra. 0 maps to SUCCESS, -1 to FAILURE, -2 to CANCEL, and any other
        // value that is present maps to SUCCESS.
        int pay = getIntent().getIntExtra("PayResultEnum", -3);
        if (pay != -3) {
            switch (pay) {
                case 0:
                    payResultEnum = PayResultEnum.SUCCESS;
                    break;
                case -1:
                    payResultEnum = PayResultEnum.FAILURE;
                    break;
                case -2:
                    payResultEnum = PayResultEnum.CANCEL;
                    break;
                default:
                     payResultEnum = PayResultEnum.SUCCESS;
                    break;
            }
        }
        // Only values above -3 redraw. For example, an extra of -5 stores SUCCESS through the
        // default branch, but setView is not called.
        if (pay > -3) {
            setView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent before the SDK dispatches it
        // to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @OnClick(R.id.confirmBtn)
    public void confirmBtn() {
        // Events and follow-up screens happen only on SUCCESS; failure, cancel and DEFAULT just
        // finish.
        if (payResultEnum == PayResultEnum.SUCCESS) {
            if (mOrderPayType == Constants.OrderPayType.combo) {
                EventBus.getDefault().post(new HjxyEvent());
            } else if (mOrderPayType == Constants.OrderPayType.dine) {
                EventBus.getDefault().post(new CourseReservationEvent(true));
            } else if (mOrderPayType == Constants.OrderPayType.course) {
                EventBus.getDefault().post(new CourseEvent());
                Intent intent = new Intent(mContext, MyLessonListActivity.class);
                intent.putExtra("course_type", 1);
                startActivity(intent);

            } else if (mOrderPayType == Constants.OrderPayType.shop) {
                EventBus.getDefault().post(new ConfirmFinishEvent());
                EventBus.getDefault().post(new OrderRefreshEvent(true));
                Intent intent = new Intent(mContext, MyOrderActivity.class);
                intent.putExtra("order_type", Constants.ORDERTYPE.ORDER_WAIT_PAY);
                startActivity(intent);
            }
        }
        // Every path finishes, which makes this the single exit for toolbar back and the back key.
        finish();
    }

    /**
     * 请求回调
     *
     * @param req
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 返回支付结果
     *
     * @param resp
     */
    @Override
    public void onResp(BaseResp resp) {

        // Responses of other types are ignored. An errCode other than 0, -1 or -2 leaves
        // payResultEnum as it was, but the view is still redrawn.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                payResultEnum = PayResultEnum.SUCCESS;
            } else if (-1 == resp.errCode) {
                payResultEnum = PayResultEnum.FAILURE;
            } else if (-2 == resp.errCode) {
                payResultEnum = PayResultEnum.CANCEL;
            }
            setView();
        }

    }

    private void getData() {
        if (order_id == null)
            return;
        OkHttpUtils.post().url("https://www.shop.example/api/v1/order/common.query")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("order_id", order_id)
                .build().execute(new MyCallback<LessonOrderInfo>(mContext, LessonOrderInfo.class, true) {
            @Override
            public void onResponse(LessonOrderInfo info, int id) {
                super.onResponse(info, id);
                // A null or unsuccessful response leaves the screen unchanged.
                if (info != null && info.isSuccess()) {
                    order_paid_status_text.setText(info.getData().getOrder_paid_status_text());
                    // Only a pay_success of 1 counts as paid; anything else shows the failure
                    // state even when the SDK reported success.
                    if (1 == info.getData().getPay_success()) {
                        pay_status_image.setImageResource(R.drawable.ic_pay_success);
                        ll_pay_info.setVisibility(View.VISIBLE);
                        pay_channel_code_text.setText("支付方式：" + info.getData().getPay_channel_code_text());
                        order_title.setText("购买内容：" + info.getData().getOrder_title());
                        if (!StringUtil.isNullOrEmpty(info.getData().getPaid_at())) {
                            // Turns a "YYYY-MM-DD hh:mm:ss" value into "YYYY年MM月DD日hh:mm:ss": the
                            // first dash becomes 年, the remaining dash 月, and the space 日.
                            paid_at.setText("支付时间：" + info.getData().getPaid_at().replaceFirst("-", "年").replace("-", "月").replace(" ", "日"));
                        } else {
                            // Without a paid_at value, the device's current time is shown.
                            paid_at.setText("支付时间：" + DateUtil.getInstance().dateToString(new Date(), DateUtil.DateType.DF_C_E_YYYY_MM_DD_HH_MM_SS));
                        }
                        confirmBtn.setBackgroundTintList(ColorStateList.valueOf(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark)));
                        // Only order types 3 and 4 get the success title; other types keep
                        // whatever title is already shown.
                        if (3 == info.getData().getOrder_type() || 4 == info.getData().getOrder_type()) {
                            title_content.setText(R.string.pay_result_status_success_text);
                        }
                    } else {
                        pay_status_image.setImageResource(R.drawable.ic_pay_failure);
                        ll_pay_info.setVisibility(View.GONE);
                        confirmBtn.setBackgroundTintList(ColorStateList.valueOf(ColorUtil.getResourcesColor(mContext, R.color.colorBtnGray)));
                        // Downgrading to FAILURE stops confirmBtn from posting success events for
                        // an order the server does not report as paid.
                        payResultEnum = PayResultEnum.FAILURE;
                    }
                }

            }
        });
    }

    private void setView() {
        // Shop orders skip the result screen whatever payResultEnum holds: they post refresh
        // events, open the order list and finish.
        if (mOrderPayType == Constants.OrderPayType.shop) {
            EventBus.getDefault().post(new ConfirmFinishEvent());
            EventBus.getDefault().post(new OrderRefreshEvent(true));
            startActivity(new Intent(mContext, MyOrderActivity.class));
            finish();
            return;
        }
        switch (payResultEnum) {
            case SUCCESS:
                // Success details are filled in asynchronously when the order query returns.
                getData();
                break;
            case FAILURE:
                order_paid_status_text.setText(R.string.pay_result_status_failure);
                title_content.setText(R.string.pay_result_status_failure_text);
                pay_status_image.setImageResource(R.drawable.ic_pay_failure);
                ll_pay_info.setVisibility(View.GONE);
                confirmBtn.setBackgroundTintList(ColorStateList.valueOf(ColorUtil.getResourcesColor(mContext, R.color.colorBtnGray)));
                break;
            case CANCEL:
                order_paid_status_text.setText(R.string.pay_result_status_cancel);
                title_content.setText(R.string.pay_result_status_cancel_text);
                pay_status_image.setImageResource(R.drawable.ic_pay_failure);
                ll_pay_info.setVisibility(View.GONE);
                confirmBtn.setBackgroundTintList(ColorStateList.valueOf(ColorUtil.getResourcesColor(mContext, R.color.colorBtnGray)));
                break;
            default:
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the confirm button so the same events fire. Other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmBtn.performClick();
            // Returning true consumes the key so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

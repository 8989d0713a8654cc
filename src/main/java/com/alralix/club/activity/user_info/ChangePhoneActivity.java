/*
 * Runs a three-step phone-number change. The user first verifies the account by an SMS code to the
 * current number or by password. After the server accepts that check, the user enters a new
 * number, requests a code for it and confirms. Panels are swapped by hiding all four and then
 * showing one, and the step markers recolour as each step is reached. Two 60-second countdown
 * timers throttle the two resend controls. A successful confirm sets RESULT_OK and finishes.
 */
package com.alralix.club.activity.user_info;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.callback.MyCallback;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.MD5Util;
import com.moon.baselibrary.utils.RegularUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.moon.baselibrary.widget.VerificationCodeEditText.VerificationCodeView;
import com.zhy.http.okhttp.OkHttpUtils;

public class ChangePhoneActivity extends BasicActivity {

    @BindView(R.id.changeType)
    View changeType;

    @BindView(R.id.ll_sms_check)
    View ll_sms_check;
    @BindView(R.id.codeCurrentPhone)
    VerificationCodeView codeCurrentPhone;
    @BindView(R.id.checkAccountText)
    AppCompatTextView checkAccountText;
    @BindView(R.id.sendAgain)
    AppCompatTextView sendAgain;

    @BindView(R.id.ll_pwd_check)
    View ll_pwd_check;
    @BindView(R.id.pwd)
    AppCompatEditText pwd;

    @BindView(R.id.ll_new_phone)
    View ll_new_phone;
    @BindView(R.id.newPhone)
    AppCompatEditText newPhone;
    @BindView(R.id.codeNewPhone)
    VerificationCodeView codeNewPhone;
    @BindView(R.id.sendNewPhoneCode)
    AppCompatTextView sendNewPhoneCode;

    @BindView(R.id.step2)
    AppCompatTextView step2;
    @BindView(R.id.step3)
    AppCompatTextView step3;
    @BindView(R.id.stepLine2)
    View stepLine2;
    @BindView(R.id.stepLine3)
    View stepLine3;

    /**
     * Taken from the "userPhone" extra and used only in the "code sent" message.
     */
    private String userPhone;

    /**
     * 实现布局
     *
     * @return 布局的资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initView() {
        InitToolBar.init(this, "修改手机号");
        userPhone = getIntent().getStringExtra("userPhone");
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvents() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.smsCheckImage, R.id.sendAgain, R.id.pwdCheckImage,
            R.id.btn_pwd_next, R.id.btn_sms_next,
            R.id.sendNewPhoneCode, R.id.btn_confirm})
    public void onViewsClick(View view) {
        // Choosing a verification method moves to step 2, and the SMS choice also sends a code at
        // once. The remaining ids resend a code, submit step 2 or confirm step 3.
        switch (view.getId()) {
            case R.id.smsCheckImage:
                setAllGone();
                ll_sms_check.setVisibility(View.VISIBLE);
                stepLine2.setBackgroundResource(R.color.lineColor3);
                step2.setBackgroundResource(R.drawable.bg_circle_solid_blue);
                // sendAgain below repeats only this request and leaves the panels as they are.
                sendSmsCode();
                break;
            case R.id.sendAgain:
                sendSmsCode();
                break;

            case R.id.pwdCheckImage:
                setAllGone();
                ll_pwd_check.setVisibility(View.VISIBLE);
                stepLine2.setBackgroundResource(R.color.lineColor3);
                step2.setBackgroundResource(R.drawable.bg_circle_solid_blue);
                break;
            case R.id.btn_pwd_next:
                btnPwdNext();
                break;
            case R.id.btn_sms_next:
                btnSmsNext();
                break;
            case R.id.sendNewPhoneCode:
                sendSmsNewPhoneCode();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Also hides the method chooser, so once step 2 begins the user cannot return to it on this
     * screen.
     */
    private void setAllGone() {
        changeType.setVisibility(View.GONE);
        ll_sms_check.setVisibility(View.GONE);
        ll_pwd_check.setVisibility(View.GONE);
        ll_new_phone.setVisibility(View.GONE);
    }

    /**
     * The request carries no phone number, only the access type "change.mobile.valid".
     */
    private void sendSmsCode() {
        OkHttpUtils.post()
                .url("https://www.app.example/api/v1/sms/auth/verify-code")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("access_type", "change.mobile.valid")
                .build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        if (response.isSuccess()) {
                            checkAccountText.setText("验证码已发送至" + userPhone + "的手机");
                            sendAgain.setText("");
                            // The resend label is blanked first and then rewritten by the timer on
                            // every tick.
                            sendAgainTimeCount.start();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    private void btnSmsNext() {
        // Codes shorter than five characters are rejected before any request is made.
        if (codeCurrentPhone.getLength() < 5) {
            ToastUtils.show("请输入验证码");
            return;
        }
        OkHttpUtils.post()
                .url("https://www.app.example/api/v1/user/change.mobile.valid")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("code", codeCurrentPhone.getText())
                .build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        // Success opens the new-number panel and marks step 3, the same outcome as
                        // the password path.
                        if (response.isSuccess()) {
                            setAllGone();
                            ll_new_phone.setVisibility(View.VISIBLE);
                            stepLine3.setBackgroundResource(R.color.lineColor3);
                            step3.setBackgroundResource(R.drawable.bg_circle_solid_blue);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    private void btnPwdNext() {
        // Whitespace-only passwords are rejected because the length is checked after trim.
        if (pwd.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入密码");
            return;
        }
        OkHttpUtils.post()
                .url("https://www.app.example/api/v1/user/change.mobile.valid.pwd")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("password", MD5Util.encrypt(pwd.getText().toString().trim()))
                .build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        if (response.isSuccess()) {
                            setAllGone();
                            ll_new_phone.setVisibility(View.VISIBLE);
                            stepLine3.setBackgroundResource(R.color.lineColor3);
                            step3.setBackgroundResource(R.drawable.bg_circle_solid_blue);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    private void sendSmsNewPhoneCode() {
        // This counts untrimmed text, so "   " passes here but then fails isMobile after trim and
        // gets the second message.
        if (newPhone.length() == 0) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.isMobile(newPhone.getText().toString().trim())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        OkHttpUtils.post()
                .url("https://www.app.example/api/v1/sms/verify-code")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("mobile", newPhone.getText().toString().trim())
                .addParams("access_type", "change.mobile.set")
                .build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        // Unlike sendSmsCode, this shows the server message on success as well as
                        // on failure.
                        ToastUtils.show(response.getMsg());
                        if (response.isSuccess()) {
                            sendNewPhoneCode.setText("");
                            timeCount.start();
                        }
                    }
                });
    }

    private void confirm() {
        if (newPhone.length() == 0) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.isMobile(newPhone.getText().toString().trim())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        // confirm repeats the number checks because it can be tapped without ever requesting a
        // code.
        if (codeNewPhone.getLength() < 5) {
            ToastUtils.show("请输入验证码");
            return;
        }
        OkHttpUtils.post()
                .url("https://www.app.example/api/v1/user/change.mobile.set")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("mobile", newPhone.getText().toString().trim())
                .addParams("code", codeNewPhone.getText())
                .build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        ToastUtils.show(response.getMsg());
                        if (response.isSuccess()) {
                            // The caller receives only RESULT_OK, not the new number.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * One timer instance, created with the activity, drives the new-number send button for 60000
     * ms with 1000 ms ticks.
     */
    private TimeCount timeCount = new TimeCount(60000, 1000);

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button off for the whole countdown.
            sendNewPhoneCode.setEnabled(false);
            // Integer division drops the fraction, so 59400 ms remaining shows "59s".
            sendNewPhoneCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes tappable again and shows its resend
            // label.
            sendNewPhoneCode.setEnabled(true);
            sendNewPhoneCode.setText("重新发送");
        }
    }

    /**
     * Same 60-second, one-second-tick timing for the current-number resend control.
     */
    private SendAgainTimeCount sendAgainTimeCount = new SendAgainTimeCount(60000, 1000);

    class SendAgainTimeCount extends CountDownTimer {
        public SendAgainTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendAgain.setEnabled(false);
            // With 42800 ms left the label reads 验证码已发送（42s）.
            sendAgain.setText("验证码已发送（" + (millisUntilFinished / 1000) + "s）");
        }

        @Override
        public void onFinish() {
            // Re-enables resend and swaps in the "not received, resend" prompt.
            sendAgain.setEnabled(true);
            sendAgain.setText("未收到验证码?（重新发送)");
        }
    }
}

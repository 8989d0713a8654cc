/*
 * Logs a user in by SMS code, by MD5-hashed password, or by carrier one-key login, then chains two
 * more requests before closing. Each route ends in a LoginCallback that receives an Authorization.
 * On success, loginShop sends its access token to the shop, and a successful shop reply leads
 * afterLogin to ask whether a company must be joined. That answer either opens
 * CompanyInfoEditActivity or stores the token and shop permissions in Constants and posts login
 * events. The isPwdLogin flag picks the login request and reshapes codeEditText, while TimeCount
 * throttles the send-code button.
 */
package com.alralix.club.activity.user_info;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.utils.DES;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.AfterLoginBean;
import com.alralix.club.bean.Authorization;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.bean.shop.LoginShopBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.callback.MyStringCallback;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.event.LoginEvent;
import com.alralix.club.utils.ConfigUtils;
import com.alralix.club.utils.GsonUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AESUtils;
import com.moon.baselibrary.utils.LogUtil;
import com.moon.baselibrary.utils.MD5Util;
import com.moon.baselibrary.utils.RegularUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends BasicActivity {

    /**
     * Filled in by LoginActivity_ViewBinding, which looks each id up as a required view, so the
     * layout must contain all five.
     */
    @BindView(R.id.phoneEditText)
    AppCompatEditText phoneEditText;
    @BindView(R.id.sendCodeTextView)
    AppCompatTextView sendCodeTextView;
    @BindView(R.id.codeEditText)
    AppCompatEditText codeEditText;
    @BindView(R.id.login_sms_image)
    AppCompatImageView login_sms_image;
    @BindView(R.id.login_sms_text)
    AppCompatTextView login_sms_text;

    /**
     * Created in initView. It is started only after a successful send, and cancelled when
     * switching to password mode and in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * False, the initial state, means SMS-code mode and true means password mode; it decides both
     * the login button's request and codeEditText's input type, length cap and hint.
     */
    private boolean isPwdLogin = false;

    @Override
    protected void initView() {
        // Counts down 60000 ms in 1000 ms ticks; onTick shows whole seconds left and onFinish
        // restores the button after the full minute.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.sendCodeTextView, R.id.loginBtn, R.id.ic_back, R.id.ll_loginByShanyan, R.id.ll_loginBySms, R.id.ll_agreement})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.sendCodeTextView:
                sendCode();
                break;
            case R.id.loginBtn:
                // The mode flag, not the button, decides the request: password login in password
                // mode, otherwise SMS-code login.
                if (isPwdLogin) {
                    loginByPwd();
                } else {
                    login();
                }
                break;
            case R.id.ic_back:
                finish();
                break;
            case R.id.ll_loginByShanyan:
                // Shown before the permission prompt. It is dismissed when the auth page reports
                // its open status or when the phone-state permission is denied, which is why it is
                // kept in a field.
                loadingPopupView = new XPopup.Builder(mContext).asLoading().show();
                shanYanLogin();
                break;
            case R.id.ll_agreement:
                startActivity(new Intent(mContext, AgreementActivity.class));
                break;
            case R.id.ll_loginBySms:
                // Each tap flips the mode and rebuilds codeEditText for it, so the two branches
                // must stay mirror images of each other.
                isPwdLogin = !isPwdLogin;
                if (isPwdLogin) {
                    // Password mode takes masked text up to 18 characters; no code is needed, so
                    // the countdown is stopped and the send button hidden.
                    codeEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    InputFilter[] filters = {new InputFilter.LengthFilter(18)};
                    codeEditText.setFilters(filters);
                    codeEditText.setHint(R.string.please_input_pwd);
                    // The toggle always shows the mode it will switch to, so password mode shows
                    // the SMS icon and label.
                    login_sms_image.setImageResource(R.drawable.ic_login_sms);
                    login_sms_text.setText(R.string.login_sms);
                    if (timeCount != null)
                        timeCount.cancel();
                    sendCodeTextView.setVisibility(View.GONE);
                } else {
                    // SMS mode takes numeric input capped at 5 characters, the exact length
                    // login() insists on.
                    codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] filters = {new InputFilter.LengthFilter(5)};
                    codeEditText.setFilters(filters);
                    codeEditText.setHint(R.string.please_input_verify);
                    login_sms_image.setImageResource(R.drawable.ic_login_pwd);
                    login_sms_text.setText(R.string.login_pwd);
                    // 倒计时被取消时 onFinish 不会执行，需要重新启用
                    sendCodeTextView.setEnabled(true);
                    // Replaces any seconds count a cancelled countdown left on the button.
                    sendCodeTextView.setText(R.string.send_verify);
                    sendCodeTextView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Assigned only in the one-key branch of onViewsClick, before shanYanLogin runs, because
     * shanYanLogin's callbacks dismiss it.
     */
    private BasePopupView loadingPopupView;

    /**
     * Asks for READ_PHONE_STATE at runtime and, only when it is granted, configures and opens the
     * SDK's auth page. A denial just dismisses the loading popup, with no message.
     */
    private void shanYanLogin() {
        AndPermission.with(LoginActivity.this).runtime().permission("android.permission.READ_PHONE_STATE").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // 闪验SDK的一键登录授权页面
                OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getUiConfig(mContext));
                // The first listener fires once the page has an open status; the second receives
                // the user's login outcome as a code plus a JSON string, which goes to
                // dataProcessing.
                OneKeyLoginManager.getInstance().openLoginAuth(true, 10, new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        loadingPopupView.dismiss();
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        LogUtil.e("==========result=" + code);
                        dataProcessing(code, result);
                    }
                });
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                loadingPopupView.dismiss();
            }
        }).start();
    }

    /**
     * Turns the SDK result into a phone number. On code 1000 it copies the token fields from the
     * result JSON and picks the carrier's query endpoint from telecom. It then posts every field
     * there; a reply code of 200000 carries an encrypted mobileName that is decrypted and passed
     * to login(String). Code 1011 is ignored silently, and every other code shows a toast
     * suggesting SMS login.
     */
    private void dataProcessing(int code, String result) {
        if (code == 1000) { //获取LoginToken成功
            try {
                JSONObject object = new JSONObject(result);
                String appId = object.optString("appId");
                String accessToken = object.optString("accessToken");
                String telecom = object.optString("telecom");
                String timestamp = object.optString("timestamp");
                String randoms = object.optString("randoms");
                String version = object.optString("version");
                String sign = object.optString("sign");
                String device = object.optString("device");
                String url = "";
                if (telecom.equals("CMCC")) {
                    url = "https://api.253.com/open/flashsdk/mobile-query-m";
                } else if (telecom.equals("CUCC")) {
                    url = "https://api.253.com/open/flashsdk/mobile-query-u";
                } else if (telecom.equals("CTCC")) {
                    url = "https://api.253.com/open/flashsdk/mobile-query-t";
                }
                OkHttpUtils.post().url(url)
                        .addParams("appId", appId)
                        .addParams("accessToken", accessToken)
                        .addParams("randoms", randoms)
                        .addParams("timestamp", timestamp)
                        .addParams("sign", sign)
                        .addParams("telecom", telecom)
                        .addParams("version", version)
                        .addParams("device", device)
                        .build()
                        .execute(new MyStringCallback(mContext, true) {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    if (object.optInt("code") == 200000) {
                                        // mobileName is DES-decrypted with a fixed key, and the
                                        // plain number becomes the one-key login's phone.
                                        String mobileName = DES.decryptDES(object.getJSONObject("data").optString("mobileName"), "YOUR_APP_KEY");
                                        login(mobileName);
                                    } else {
                                        ToastUtils.show(object.optString("message"));
                                    }
                                } catch (Exception e) {
                                    LogUtil.e(e.getMessage());
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call call, Exception e, int id) {
                                // A network failure on the carrier query falls back to the same
                                // suggestion to use SMS login.
                                ToastUtils.show("请使用短信验证码登录！");
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code != 1011) {
            ToastUtils.show("请使用短信验证码登录！");
        }
    }

    /**
     * Checks that the phone is non-empty and passes RegularUtil.isMobile, then posts it with
     * access_type "login" and a fresh form token. The server's msg is toasted either way, and only
     * a successful reply starts the 60 s cooldown.
     */
    private void sendCode() {
        if (phoneEditText.length() == 0) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.isMobile(phoneEditText.getText().toString())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        OkHttpUtils.post().url("https://www.club-app.example/api/v1/sms/verify-code")
                .addParams("mobile", phoneEditText.getText().toString())
                .addParams("access_type", "login")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean bean, int id) {
                        super.onResponse(bean, id);
                        ToastUtils.show(bean.getMsg());
                        if (bean.isSuccess()) {
                            // Cleared so the button shows nothing until the first tick writes the
                            // seconds count.
                            sendCodeTextView.setText("");
                            timeCount.start();
                        }
                    }
                });
    }

    /**
     * Uses the same phone checks as sendCode, then requires a non-empty password. The password is
     * sent as its MD5 hash, and the reply goes to LoginCallback.
     */
    private void loginByPwd() {
        if (phoneEditText.length() == 0) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.isMobile(phoneEditText.getText().toString())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (codeEditText.length() == 0) {
            ToastUtils.show("请输入密码");
            return;
        }
        OkHttpUtils.post().url("https://www.club-app.example/api/v1/auth/login")
                .addParams("mobile", phoneEditText.getText().toString())
                .addParams("password", MD5Util.encrypt(codeEditText.getText().toString()))
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new LoginCallback(mContext, Authorization.class));
    }

    /**
     * Wraps the phone number for one-key login. A random key from StringUtil.getRandomNum(16)
     * AES-encrypts the JSON of PhoneData, with the current epoch millis as text in expires_time.
     * The key is then Base64-encoded into iv and the ciphertext goes into value. That envelope's
     * JSON is Base64-encoded again and sent as token.
     */
    private void login(String mobile) {
        String key = StringUtil.getRandomNum(16);
        String data = AESUtils.encrypt(GsonUtil.parseBeanToJson(new PhoneData(mobile, System.currentTimeMillis() + "")), key);
        String token = StringUtil.encodeBase64(GsonUtil.parseBeanToJson(new PhoneDataX(StringUtil.encodeBase64(key), data)));
        OkHttpUtils.post().url("https://www.club-app.example/api/v1/auth/flashLogin")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("token", token)
                .build()
                .execute(new LoginCallback(mContext, Authorization.class, true));
    }

    /**
     * SMS-code login uses the same phone checks, then needs a code of exactly 5 characters, so a
     * 4- or 6-digit entry gets the "enter code" toast.
     */
    private void login() {
        if (phoneEditText.length() == 0) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.isMobile(phoneEditText.getText().toString())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (codeEditText.length() != 5) {
            ToastUtils.show("请输入验证码");
            return;
        }
        OkHttpUtils.post().url("https://www.club-app.example/api/v1/auth/smsLogin")
                .addParams("mobile", phoneEditText.getText().toString())
                .addParams("code", codeEditText.getText().toString())
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new LoginCallback(mContext, Authorization.class));
    }

    /**
     * Second step after any successful login: posts the access token to the shop login. Only a
     * non-null, successful reply continues to afterLogin with the shop data; anything else stops
     * the chain here.
     */
    private void loginShop(Authorization authorization) {
        OkHttpUtils.post().url("https://shop.club-app.example?ctl=HjxyOAuth&met=login&typ=json")
                .addParams("authorization", authorization.getData().getAccess_token())
                .build()
                .execute(new MyCallback<LoginShopBean>(mContext, LoginShopBean.class, true) {
                    @Override
                    public void onResponse(LoginShopBean bean, int id) {
                        super.onResponse(bean, id);
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                afterLogin(authorization, bean.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Final step, which asks whether the user must join a company. When join_company's need is 1,
     * both results go to CompanyInfoEditActivity as extras and nothing is stored here. Otherwise
     * the token, perm_key and perm_id go into Constants, and LoginEvent and HjxyEvent are posted.
     * The activity finishes in both branches but stays open on a null or unsuccessful reply.
     */
    private void afterLogin(Authorization authorization, LoginShopBean.DataBean shopData) {
        OkHttpUtils.post().url("https://www.club-app.example/api/v1/check/after.login")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("authorization", authorization.getData().getAccess_token())
                .build()
                .execute(new MyCallback<AfterLoginBean>(mContext, AfterLoginBean.class, true) {
                    @Override
                    public void onResponse(AfterLoginBean bean, int id) {
                        super.onResponse(bean, id);
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                if (1 == bean.getData().getJoin_company().getNeed()) {
                                    Intent intent = new Intent(mContext, CompanyInfoEditActivity.class);
                                    // putExtra needs Authorization and LoginShopBean.DataBean to
                                    // be Serializable or Parcelable for these two calls to
                                    // compile.
                                    intent.putExtra("authorization", authorization);
                                    intent.putExtra("shopData", shopData);
                                    startActivity(intent);
                                } else {
                                    Constants.setAuthorization(authorization);
                                    Constants.setPerm_key(shopData.getPerm_key());
                                    Constants.setPerm_id(shopData.getPerm_id());
                                    EventBus.getDefault().post(new LoginEvent());
                                    EventBus.getDefault().post(new HjxyEvent());
                                }
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Shared handler for all three login requests: a successful Authorization moves on to
     * loginShop, otherwise the server's msg is toasted. The two-argument constructor always asks
     * MyCallback to show progress.
     */
    class LoginCallback extends MyCallback<Authorization> {

        public LoginCallback(Context context, Class beanClass) {
            super(context, beanClass, true);
        }

        public LoginCallback(Context context, Class beanClass, boolean isProgress) {
            super(context, beanClass, isProgress);
        }

        @Override
        public void onResponse(Authorization authorization, int id) {
            super.onResponse(authorization, id);
            if (authorization.isSuccess()) {
                loginShop(authorization);
            } else {
                ToastUtils.show(authorization.getMsg());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching sendCodeTextView after the activity is
        // gone.
        if (timeCount != null)
            timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Drives the send-code button during the cooldown. Each tick disables it and shows whole
     * seconds left, so 42700 ms becomes "42s", and onFinish re-enables it with a resend label.
     * onFinish does not run after cancel(), which is why the mode toggle resets the button itself.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeTextView.setEnabled(false);
            sendCodeTextView.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            sendCodeTextView.setEnabled(true);
            sendCodeTextView.setText("重新发送");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    /**
     * Serialised by Gson as the plaintext one-key payload; the field names become the JSON keys,
     * so renaming them changes the request.
     */
    class PhoneData {
        private String expires_time;
        private String mobile;

        public PhoneData(String mobile, String expires_time) {
            this.expires_time = expires_time;
            this.mobile = mobile;
        }
    }

    /**
     * Outer envelope of the one-key token: iv carries the Base64-encoded random key and value the
     * AES ciphertext.
     */
    class PhoneDataX {
        private String iv;
        private String value;

        public PhoneDataX(String iv, String value) {
            this.iv = iv;
            this.value = value;
        }
    }

}

/*
 * Generic OkHttpUtils callback that binds a reply body to the class given at construction and
 * wraps each request in shared UI handling. onBefore may open a blocking loading popup, and
 * parseNetworkResponse reads the body and binds it with one static Gson. onResponse shows a login
 * prompt when a BaseBean reply carries code 401. onError turns the exception into a toast and then
 * calls the onFailure hook, and onAfter closes the popup that onBefore stored in loadingView.
 */
package com.alralix.club.callback;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.bean.BaseBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyCallback<T> extends Callback<T> {

    public static Gson mGson;

    private boolean mIsShowDialog;

    /**
     * Target class for Gson, which must match T: the cast in parseNetworkResponse is unchecked, so
     * a mismatch only fails where the result is used.
     */
    Class mClass;
    protected Context mContext;

    private BasePopupView loadingView;

    static {
        mGson = new Gson();
    }

    public MyCallback(Context context, Class clazz) {
        this.mContext = context;
        this.mClass = clazz;
        mIsShowDialog = false;
    }

    public MyCallback(Context context, Class clazz, boolean isShowDialog) {
        this.mContext = context;
        this.mClass = clazz;
        mIsShowDialog = isShowDialog;
    }

    @Override
    public void onBefore(Request request, int id) {
        // 支持显示Loading
        if (mIsShowDialog && mContext != null) {
            // The popup ignores outside taps and the back key, so onAfter is the only place that
            // closes it.
            loadingView = new XPopup.Builder(mContext).hasShadowBg(false)
                    .dismissOnTouchOutside(false).dismissOnBackPressed(false).asLoading().show();
        }

        super.onBefore(request, id);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) {
        try {
            // The body can be read only once, so this string is the only copy of the reply.
            String jsonValue = response.body().string();

            return (T) mGson.fromJson(jsonValue, mClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            // Wrapped so that an I/O failure leaves the method as an unchecked exception, just as
            // a JSON error does.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResponse(T response, int id) {
        if (response instanceof BaseBean) {
            BaseBean bean = (BaseBean) response;
            // Only code 401 is handled here, and subclasses that override onResponse without
            // calling super lose this login prompt.
            if (bean.getCode() == 401) {
                new XPopup.Builder(mContext).asConfirm("提示", "登录过期", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }).show();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        String showMsg = "哎呀故障了,攻城狮正在修复!";
        if (e instanceof ConnectException || e instanceof TimeoutException) { // 网络拒绝连接
            showMsg = "网络连接超时,请检查您的网络状态！";
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            showMsg = "服务器开小差,请稍后重试！";
        } else if (e instanceof NumberFormatException || e instanceof IllegalArgumentException ||
                e instanceof JsonSyntaxException) { // 数据异常
            showMsg = "未能请求到数据,攻城狮正在修复!";
        }
        ToastUtils.show(showMsg);
        // Called after the toast, so subclasses add their own failure handling without repeating
        // the message.
        onFailure(call, e, id);
    }

    @Override
    public void onAfter(int id) {
        try {
            // 支持关闭Loading
            if (mIsShowDialog) {
                // If the flag was set but the context was null, no popup was built and this line
                // throws. The catch absorbs that so that super.onAfter still runs.
                loadingView.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onAfter(id);
    }

    public void onFailure(Call call, Exception e, int id) {
    }
}

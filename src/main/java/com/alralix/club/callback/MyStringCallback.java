/*
 * String-body counterpart of MyCallback. The reply reaches the subclass's onResponse as raw text,
 * while the loading popup, error toast and onFailure hook work the same way as there. lacksData
 * lets subclasses that handle pay replies check for a required field under data, and it toasts the
 * server message when that field is missing.
 */
package com.alralix.club.callback;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.moon.baselibrary.toast.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.Request;

public abstract class MyStringCallback extends StringCallback {

    private boolean mIsShowDialog;
    private Context mContext;
    private BasePopupView loadingView;

    public MyStringCallback(Context context, boolean isShowDialog) {
        this.mContext = context;
        this.mIsShowDialog = isShowDialog;
    }

    @Override
    public void onBefore(Request request, int id) {
        // 支持显示Loading
        if (mIsShowDialog && mContext != null) {
            // The reference is kept so that onAfter can close the popup. It stays null when the
            // flag is off or the context is null.
            loadingView = new XPopup.Builder(mContext).hasShadowBg(false)
                    .dismissOnTouchOutside(false).dismissOnBackPressed(false).asLoading().show();
        }

        super.onBefore(request, id);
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
        onFailure(call, e, id);
    }

    @Override
    public void onAfter(int id) {
        try {
            // 支持关闭Loading
            if (mIsShowDialog) {
                // A null loadingView throws here when the flag was set without a context, and the
                // catch lets super.onAfter still run.
                loadingView.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onAfter(id);
    }

    public void onFailure(Call call, Exception e, int id) {
    }

    /**
     * True when a pay reply holds no string at data.{key}. The server's message is then shown, or
     * 支付失败 when it has none.
     */
    protected boolean lacksData(JsonObject reply, String key) {
        // Any JSON primitive counts, so a number or boolean at data.{key} also returns false,
        // while a JSON null, an object or an array there returns true. For example,
        // {"data":{"order":5}} with key order returns false, and {"data":{},"msg":"no stock"}
        // toasts no stock and returns true.
        JsonElement data = reply.get("data");
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has(key)
                && data.getAsJsonObject().get(key).isJsonPrimitive()) {
            return false;
        }
        JsonElement msg = reply.get("msg");
        // A msg that is missing or not a primitive falls back to the fixed text.
        ToastUtils.show(msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "支付失败");
        return true;
    }
}

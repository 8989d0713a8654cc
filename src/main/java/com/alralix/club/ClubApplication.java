package com.alralix.club;

import android.app.Application;

import com.alralix.club.callback.TokenInterceptor;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ClubApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUtil.init(this);
        ToastUtils.init(this);

        //网络请求，TokenInterceptor 负责添加 Authorization 并在过期时刷新
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }
}

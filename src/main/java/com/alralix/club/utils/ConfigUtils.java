/*
 * Builds a new ShanYanUIConfig on each call with only the navigation title and login button text
 * set; every other option keeps the builder's defaults.
 */
package com.alralix.club.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 一键登录授权页配置
 */
public class ConfigUtils {

    public static ShanYanUIConfig getUiConfig(Context context) {
        return new ShanYanUIConfig.Builder()
                .setNavText("一键登录")
                .setLogBtnText("本机号码一键登录")
                .build();
    }
}

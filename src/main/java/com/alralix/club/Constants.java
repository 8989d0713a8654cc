package com.alralix.club;

import android.content.Context;
import android.content.Intent;

import com.alralix.club.activity.academy.VipActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.bean.Authorization;
import com.moon.baselibrary.utils.SharedPreferencesUtil;

/**
 * Login state and user data. Every value is kept in SharedPreferencesUtil, so its clear() on
 * logout ends the session.
 */
public class Constants {

    private static final String KEY_AUTHORIZATION = "authorization";
    private static final String KEY_PERM_ID = "perm_id";
    private static final String KEY_PERM_KEY = "perm_key";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_IS_VIP = "is_vip";
    private static final String KEY_PURCHASE_PRIVILEGE = "purchase_privilege";

    //支付订单类型，name() 用于拼接支付接口地址
    public enum OrderPayType {
        course, combo, dine, shop
    }

    //订单列表类型
    public enum ORDERTYPE {
        ORDER_All, ORDER_WAIT_PAY, ORDER_WAIT_SHIP, ORDER_WAIT_RECEIPT, ORDER_WAIT_EVALUATION
    }

    /**
     * @return true 未登录
     */
    public static boolean checkLogin() {
        return getAuthorization() == null;
    }

    public static void goToLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    //无购买权限时前往会员页面
    public static void goToVip(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    /**
     * @return "Bearer " + access_token，未登录时为 null
     */
    public static String getAuthorization() {
        String authorization = getString(KEY_AUTHORIZATION);
        return authorization.isEmpty() ? null : authorization;
    }

    public static void setAuthorization(Authorization authorization) {
        SharedPreferencesUtil.put(KEY_AUTHORIZATION, "Bearer " + authorization.getData().getAccess_token());
    }

    public static void removeAuthorization() {
        SharedPreferencesUtil.put(KEY_AUTHORIZATION, "");
    }

    public static String getPerm_id() {
        return getString(KEY_PERM_ID);
    }

    public static void setPerm_id(String perm_id) {
        SharedPreferencesUtil.put(KEY_PERM_ID, perm_id == null ? "" : perm_id);
    }

    public static String getPerm_key() {
        return getString(KEY_PERM_KEY);
    }

    public static void setPerm_key(String perm_key) {
        SharedPreferencesUtil.put(KEY_PERM_KEY, perm_key == null ? "" : perm_key);
    }

    public static void setUserId(String user_id) {
        SharedPreferencesUtil.put(KEY_USER_ID, user_id == null ? "" : user_id);
    }

    public static String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public static void setUserName(String userName) {
        SharedPreferencesUtil.put(KEY_USER_NAME, userName == null ? "" : userName);
    }

    public static String getUserAvatar() {
        return getString(KEY_USER_AVATAR);
    }

    public static void setUserAvatar(String userAvatar) {
        SharedPreferencesUtil.put(KEY_USER_AVATAR, userAvatar == null ? "" : userAvatar);
    }

    public static boolean getIsVip() {
        return (Boolean) SharedPreferencesUtil.get(KEY_IS_VIP, false);
    }

    public static void setIsVip(boolean isVip) {
        SharedPreferencesUtil.put(KEY_IS_VIP, isVip);
    }

    public static boolean getPurchase_privilege() {
        return (Boolean) SharedPreferencesUtil.get(KEY_PURCHASE_PRIVILEGE, false);
    }

    public static void setPurchase_privilege(boolean purchase_privilege) {
        SharedPreferencesUtil.put(KEY_PURCHASE_PRIVILEGE, purchase_privilege);
    }

    private static String getString(String key) {
        Object value = SharedPreferencesUtil.get(key, "");
        return value == null ? "" : (String) value;
    }
}

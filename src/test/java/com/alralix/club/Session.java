package com.alralix.club;

import com.alralix.club.bean.Authorization;
import com.alralix.club.bean.shop.LoginShopBean;
import com.google.gson.Gson;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Logs a seed user in the way LoginActivity's chain ends (SMS login, the shop's login, then the state that
 * the app stores), for tests whose job starts behind the login gate.
 */
public final class Session {
    private Session() {
    }

    public static void login(String mobile) throws Exception {
        post("https://www.app.example/api/v1/sms/verify-code", "mobile", mobile, "access_type", "login");
        Authorization auth = new Gson().fromJson(post("https://www.club-app.example/api/v1/auth/smsLogin",
                "mobile", mobile, "code", backend.Rest.smsCode(mobile)), Authorization.class);
        String token = auth.getData().getAccess_token();
        LoginShopBean shop = new Gson().fromJson(OkHttpUtils.post().url("https://shop.club-app.example?ctl=HjxyOAuth&met=login&typ=json")
                .addParams("authorization", token).build().execute().body().string(), LoginShopBean.class);
        Constants.setAuthorization(auth);
        Constants.setPerm_id(shop.getData().getPerm_id());
        Constants.setPerm_key(shop.getData().getPerm_key());
    }

    private static String post(String url, String... params) throws Exception {
        com.zhy.http.okhttp.builder.PostFormBuilder b = OkHttpUtils.post().url(url).addParams("form_token", StringUtil.getFormToken());
        for (int i = 0; i < params.length; i += 2) b.addParams(params[i], params[i + 1]);
        return b.build().execute().body().string();
    }
}

// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): it is not served by any
// registry reachable here, and one-key login is a sign-in service that is not rebuilt; written from
// the app's calls only.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * One-key login takes the phone number from the carrier. That carrier service is the part not
 * rebuilt, so every login fails as it does when the carrier check fails: code 1023 to both
 * listeners, on the main thread, and the app falls back to SMS login.
 */
public class OneKeyLoginManager {
    /** The failure code of a carrier pre-check that fails. */
    private static final int CODE_UNAVAILABLE = 1023;
    private static final String RESULT_UNAVAILABLE =
            "{\"code\":1023,\"message\":\"一键登录不可用：无法通过运营商网络取号\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private ShanYanUIConfig uiConfig;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        uiConfig = config;
    }

    public void openLoginAuth(boolean isFinish, int timeOut, final OpenLoginAuthListener openLoginAuthListener,
                              final OneKeyLoginListener oneKeyLoginListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openLoginAuthListener != null) {
                    openLoginAuthListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
                }
                if (oneKeyLoginListener != null) {
                    oneKeyLoginListener.getOneKeyLoginStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
                }
            }
        });
    }
}

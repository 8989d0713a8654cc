// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): it is not served by any
// registry reachable here, and one-key login is a sign-in service that is not rebuilt; written from
// the app's calls only.
package com.chuanglan.shanyan_sdk.listener;

/**
 * The result of the login: 1000 with the token JSON on success, 1011 when cancelled, other codes
 * on failure.
 */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}

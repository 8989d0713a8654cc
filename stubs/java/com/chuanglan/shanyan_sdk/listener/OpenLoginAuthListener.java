// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): it is not served by any
// registry reachable here, and one-key login is a sign-in service that is not rebuilt; written from
// the app's calls only.
package com.chuanglan.shanyan_sdk.listener;

/**
 * The result of opening the login page.
 */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}

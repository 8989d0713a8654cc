// Stand-in for the Umeng share SDK (com.umeng.socialize): it is not served by any registry
// reachable here, and sharing is a service that is not rebuilt; written from the app's calls only.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The share SDK's entry point. This stand-in starts no flow in another app, so it has no results
 * to take and nothing to release.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}

// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message): the served SDK fails the JVM
// verifier and, when started, calls a fixed IP address; push is a service that is not rebuilt, so
// this stand-in has the members the app calls and does nothing at start.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Marks an activity start for push statistics; there is no push service to tell.
     */
    public void onAppStart() {
    }
}

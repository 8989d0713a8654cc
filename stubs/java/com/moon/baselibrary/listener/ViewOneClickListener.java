// Stand-in for ViewOneClickListener of the maker's base library (com.moon.baselibrary), which no
// registry serves; written from the app's calls only.
package com.moon.baselibrary.listener;

import android.os.SystemClock;
import android.view.View;

/** A click listener that drops a click coming within MIN_INTERVAL ms of the one before. */
public abstract class ViewOneClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        OnViewClick(v);
    }

    protected abstract void OnViewClick(View v);
}

package com.alralix.club.widget.recycle;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout used by the app's lists. Scrolling stays enabled, since several screens
 * use it for their main, load-more list.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}

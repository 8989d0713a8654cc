/*
 * NestedScrollView that forwards every scroll position change to one optional listener after its
 * own handling has run. setScrollListener replaces any earlier listener, and passing null turns
 * the callback off.
 */
package com.alralix.club.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports scroll changes to a listener.
 */
public class MyNestedScrollView extends NestedScrollView {
    private ScrollListener scrollListener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first, so the view's own scroll handling is complete when the listener is
        // called.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollListener {
        /**
         * Receives the view plus new and old scroll offsets in pixels; for example y 300 and oldy
         * 280 after a 20 px scroll down.
         */
        void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}

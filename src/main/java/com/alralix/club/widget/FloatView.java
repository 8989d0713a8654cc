/*
 * Image view that slides itself half past its parent's edge and back. hideHalf records the
 * requested state, ignores repeated requests, computes a translation from the current layout
 * position and the parent's width, and replaces any running animation with a 300 ms slide.
 */
package com.alralix.club.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating button at a screen edge. hideHalf(true) slides half of it out past the nearer edge of
 * its parent; hideHalf(false) slides it back.
 */
public class FloatView extends AppCompatImageView {
    private static final long ANIM_DURATION = 300;

    private boolean isHalfHidden;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void hideHalf(boolean hide) {
        if (hide == isHalfHidden) {
            return;
        }
        isHalfHidden = hide;
        float translationX = 0;
        // If the parent is not a View, translationX stays 0 and the view slides home while the
        // state flag still records it as hidden.
        if (hide && getParent() instanceof View) {
            View parent = (View) getParent();
            float half = getWidth() / 2f;
            // 靠右侧时一半移出右边缘，靠左侧时一半移出左边缘
            if (getLeft() + half >= parent.getWidth() / 2f) {
                translationX = parent.getWidth() - getRight() + half;
            } else {
                translationX = -(getLeft() + half);
            }
        }
        // Cancelling first stops an unfinished slide from continuing toward the old target.
        animate().cancel();
        animate().translationX(translationX).setDuration(ANIM_DURATION).start();
    }
}

// Stand-in for SlideDetailsLayout of the maker's base library (com.moon.baselibrary), which no
// registry serves; written from the app's calls only.
package com.moon.baselibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages on top of each other, each as tall as this layout: its first child, and below it its
 * second child. Dragging up at the bottom of the first page slides the second one in (OPEN);
 * dragging down at the top of the second page slides back (CLOSE). A drag past a fifth of the
 * height switches pages, a shorter one springs back. The listener hears each change of status.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatueChanged(Status status);
    }

    private final int touchSlop;
    private OnSlideDetailsListener listener;
    private Status status = Status.CLOSE;
    private View front;
    private View behind;
    /** Vertical shift of both pages: 0 when closed, -height when open. */
    private float offset;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            throw new IllegalStateException("SlideDetailsLayout needs exactly two children");
        }
        front = getChildAt(0);
        behind = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        front.measure(childWidth, childHeight);
        behind.measure(childWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        front.layout(0, 0, width, height);
        behind.layout(0, height, width, 2 * height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setOffset(status == Status.OPEN ? -h : 0);
    }

    private void setOffset(float value) {
        offset = value;
        front.setTranslationY(value);
        behind.setTranslationY(value);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                boolean take = status == Status.CLOSE
                        ? dy < -touchSlop && !canScroll(front, 1)
                        : dy > touchSlop && !canScroll(behind, -1);
                if (take) {
                    lastY = ev.getY();
                }
                return take;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (animator != null) {
                    animator.cancel();
                }
                setOffset(Math.max(-getHeight(), Math.min(0, offset + ev.getY() - lastY)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float start = status == Status.OPEN ? -getHeight() : 0;
                boolean toggle = Math.abs(offset - start) > getHeight() / 5f;
                slideTo(toggle ? (status == Status.OPEN ? Status.CLOSE : Status.OPEN) : status);
                return true;
            default:
                return true;
        }
    }

    private void slideTo(final Status target) {
        animator = ValueAnimator.ofFloat(offset, target == Status.OPEN ? -getHeight() : 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && status != target) {
                    status = target;
                    if (listener != null) {
                        listener.onStatueChanged(target);
                    }
                }
            }
        });
        animator.start();
    }

    /** Whether view, or a shown view inside it, can still scroll in direction (1 down, -1 up). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}

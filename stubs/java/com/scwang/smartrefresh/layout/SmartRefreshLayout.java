// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); no registry serves that
// version. Own code written from the app's callers, with only the members they use.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child (from XML) and a header (a BezierRadarHeader unless another is set).
 * Pulling down while the content is at its top, past the header height, calls onRefresh and holds
 * the header open until closeHeaderOrFooter(). Pulling up while the content is at its end, or
 * scrolling a RecyclerView content to its end, calls onLoadMore. Each needs its listener and its
 * enable flag, and neither starts while the other runs.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private int[] primaryColors;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private final int headerHeight;
    /**
     * Only a pull distance here: this stub has no footer view, so pulling up just shifts the
     * content, unlike the library, which shows a footer below the content while it loads more.
     */
    private final int footerHeight;
    private final int touchSlop;
    private float downX;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;
    private int offset;
    private ValueAnimator animator;

    private final RecyclerView.OnScrollListener scrollToEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (80 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new BezierRadarHeader(context));
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), 0);
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        header.setPrimaryColors(primaryColors);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (refreshing) {
            refreshing = false;
            header.onRefreshing(false);
        }
        loading = false;
        animateOffsetTo(0);
        return this;
    }

    /**
     * The library ends the load and marks "no more data", keeping load-more enabled until
     * setNoMoreData(false) or resetNoMoreData(); this stub instead clears the enable flag, so only
     * setEnableLoadMore(true) turns loading back on. It also leaves the content where it is rather
     * than animating it back.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        enableLoadMore = false;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!canRefresh()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore()) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !refreshing && !loading;
    }

    private void startRefresh() {
        refreshing = true;
        header.onRefreshing(true);
        animateOffsetTo(headerHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    /** The first child that is not the header. */
    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header.getView()) {
                    content = getChildAt(i);
                    if (content instanceof RecyclerView) {
                        ((RecyclerView) content).removeOnScrollListener(scrollToEndListener);
                        ((RecyclerView) content).addOnScrollListener(scrollToEndListener);
                    }
                    break;
                }
            }
        }
        return content;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View c = content();
        int width = 0;
        int height = 0;
        if (c != null) {
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            width = c.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = c.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = resolveSize(width, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        header.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(2 * headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View c = content();
        if (c != null) {
            c.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
        // The header sits just above the top edge and comes into view as the offset grows.
        header.getView().layout(0, -2 * headerHeight, r - l, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = dragDirectionFor(event);
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = dragDirectionFor(event);
                }
                if (dragDirection != 0) {
                    float pulled = (event.getY() - downY) / 2;
                    int max = dragDirection > 0 ? 2 * headerHeight : 2 * footerHeight;
                    pulled = dragDirection > 0 ? Math.min(Math.max(pulled, 0), max) : Math.max(Math.min(pulled, 0), -max);
                    if (animator != null) {
                        animator.cancel();
                    }
                    setOffset((int) pulled, event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection > 0 && offset >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    if (dragDirection < 0 && -offset >= footerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    }
                    animateOffsetTo(0);
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private int dragDirectionFor(MotionEvent event) {
        View c = content();
        float dy = event.getY() - downY;
        if (c == null || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(event.getX() - downX)) {
            return 0;
        }
        if (dy > 0 && canRefresh() && !c.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && canLoadMore() && !c.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void setOffset(int offset, float x) {
        this.offset = offset;
        View c = content();
        if (c != null) {
            c.setTranslationY(offset);
        }
        header.getView().setTranslationY(Math.max(offset, 0));
        header.onMoving(Math.max(offset, 0), 2 * headerHeight, x);
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), -1);
            }
        });
        animator.start();
    }
}

// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): no registry reachable here serves a
// BGABanner build for androidx with the app's API, so this is written from the app's calls only.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A banner that pages its item views in a ViewPager. Items are either given views or one
 * ImageView per model, which the {@link Adapter} fills. A tap on an item calls the
 * {@link Delegate}. With auto play on (the default, or XML attribute banner_pointAutoPlayAble)
 * and more than one item it moves to the next item every interval, wrapping to the first.
 */
public class BGABanner extends RelativeLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<View> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    private boolean mAutoPlayAble;
    private int mAutoPlayInterval = 3000;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
                mHandler.postDelayed(this, mAutoPlayInterval);
            }
        }
    };

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BGABanner);
        mAutoPlayAble = a.getBoolean(R.styleable.BGABanner_banner_pointAutoPlayAble, true);
        a.recycle();
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One ImageView per drawable, decoded within the given size bounds.
     */
    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, @DrawableRes int... resIds) {
        List<View> views = new ArrayList<>();
        for (int resId : resIds) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            Bitmap bitmap = localImageSize.decode(getResources(), resId);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(resId);
            }
            views.add(imageView);
        }
        setData(views, null, null);
    }

    public void setData(List<View> views) {
        setData(views, null, null);
    }

    /**
     * One ImageView per model; the adapter fills them. The tips are not shown.
     */
    public void setData(List<? extends Object> models, List<String> tips) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(imageView);
        }
        setData(views, models, tips);
    }

    /**
     * Shows the views as the pages; model i (if any) belongs to view i. The tips are not shown.
     */
    public void setData(List<View> views, List<? extends Object> models, List<String> tips) {
        mViews = new ArrayList<>(views);
        mModels = models == null ? Collections.emptyList() : new ArrayList<>(models);
        for (int i = 0; i < mViews.size(); i++) {
            final int position = i;
            mViews.get(i).setOnClickListener(new OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, v, modelAt(position), position);
                    }
                }
            });
        }
        fillItems();
        // removeAllViews() may have taken the pager out; a new data set puts it back.
        if (mViewPager.getParent() != this) {
            addView(mViewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mViewPager.setAdapter(new ItemPagerAdapter(mViews));
        startAutoPlay();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        fillItems();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setAutoPlayInterval(int autoPlayInterval) {
        mAutoPlayInterval = autoPlayInterval;
        startAutoPlay();
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        startAutoPlay();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item, false);
        startAutoPlay();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @SuppressWarnings("unchecked")
    private void fillItems() {
        if (mAdapter == null) return;
        for (int i = 0; i < Math.min(mViews.size(), mModels.size()); i++) {
            mAdapter.fillBannerItem(this, mViews.get(i), mModels.get(i), i);
        }
    }

    private Object modelAt(int position) {
        return position < mModels.size() ? mModels.get(position) : null;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mAutoPlayAble && mViews.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoPlayTask, mAutoPlayInterval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto play pauses while a finger is down.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mAutoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private static class ItemPagerAdapter extends PagerAdapter {
        private final List<View> mItems;

        ItemPagerAdapter(List<View> items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mItems.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

// Stand-in for XBanner, androidx flavour (com.stx.xhb.androidx): XBanner is not served by any
// registry reachable here, so this is written from the app's calls only.
package com.stx.xhb.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager that pages one view per banner model, inflated from the given layout and bound by
 * the {@link XBannerAdapter}. All pages stay attached, in position order, so getChildAt(position)
 * is the item view of that position once the banner has been laid out. A tap on an item calls the
 * {@link OnItemClickListener}. With auto play on (the default) and more than one item it moves to
 * the next item every 5 seconds, wrapping to the first; stopAutoPlay() holds it until
 * startAutoPlay(), setAutoPlayAble(true) or new data.
 */
public class XBanner extends ViewPager {
    private static final int AUTO_PLAY_INTERVAL = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mItemViews = new ArrayList<>();
    private final List<Object> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mAutoPlayAble = true;
    private boolean mPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mItemViews.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mItemViews.size());
                mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the pages: one view inflated from layoutResId per model.
     */
    public void setBannerData(@LayoutRes int layoutResId, List<? extends BaseBannerInfo> models) {
        mItemViews.clear();
        mModels.clear();
        mModels.addAll(models);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            View itemView = inflater.inflate(layoutResId, this, false);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), v, position);
                    }
                }
            });
            mItemViews.add(itemView);
        }
        loadItems();
        setOffscreenPageLimit(Math.max(1, mItemViews.size() - 1));
        setAdapter(new ItemPagerAdapter(new ArrayList<>(mItemViews)));
        startAutoPlay();
    }

    /**
     * Binds every item view now, and every item view of later data.
     */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        mPlaying = mAutoPlayAble;
        if (mPlaying && mItemViews.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    private void loadItems() {
        if (mAdapter == null) return;
        for (int i = 0; i < mItemViews.size(); i++) {
            mAdapter.loadBanner(this, mModels.get(i), mItemViews.get(i), i);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto play pauses while a finger is down.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mAutoPlayTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPlaying) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) startAutoPlay();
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
            // Inserted after the pages of lower positions, so child index == position.
            int index = 0;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (mItems.indexOf(container.getChildAt(i)) < position) index++;
            }
            container.addView(view, index);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

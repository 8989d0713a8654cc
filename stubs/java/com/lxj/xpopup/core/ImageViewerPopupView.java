// Stand-in for XPopup (com.lxj.xpopup, 1.8.x androidx API); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * Full-screen pager over the image list, each page drawn by the XPopupImageLoader; a tap on an
 * image closes it. With isInfinite the pages wrap around. Paging to another image calls the
 * OnSrcViewUpdateListener with its real position. The source view (the image the viewer was
 * opened from, changed by updateSrcView) is hidden while the viewer shows and shown again when
 * it closes. No placeholder or save button is drawn; the app turns both off.
 */
public class ImageViewerPopupView extends BasePopupView {
    private static final int LOOPS = 1000;
    private ImageView srcView;
    private int srcVisibility;
    private final int startPosition;
    private final List<Object> urls;
    private final boolean infinite;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context, ImageView srcView, int startPosition, List<Object> urls,
                                boolean infinite, OnSrcViewUpdateListener srcViewUpdateListener,
                                XPopupImageLoader imageLoader) {
        super(context, PopupType.FullScreen);
        this.srcView = srcView;
        this.startPosition = startPosition;
        this.urls = urls;
        this.infinite = infinite;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    public void updateSrcView(ImageView srcView) {
        if (isShow()) {
            restoreSrcView();
            this.srcView = srcView;
            hideSrcView();
        } else {
            this.srcView = srcView;
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ViewPager pager = new ViewPager(getContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infinite ? urls.size() * LOOPS : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int real = position % urls.size();
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageLoader.loadImage(real, urls.get(real), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (!urls.isEmpty()) {
            pager.setCurrentItem(infinite ? urls.size() * (LOOPS / 2) + startPosition : startPosition, false);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position % urls.size());
                }
            }
        });
        getPopupContentView().addView(pager, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public BasePopupView show() {
        boolean wasShowing = isShow();
        super.show();
        if (!wasShowing) {
            hideSrcView();
        }
        return this;
    }

    @Override
    public void dismiss() {
        if (isShow()) {
            restoreSrcView();
        }
        super.dismiss();
    }

    private void hideSrcView() {
        if (srcView != null) {
            srcVisibility = srcView.getVisibility();
            srcView.setVisibility(View.INVISIBLE);
        }
    }

    private void restoreSrcView() {
        if (srcView != null) {
            srcView.setVisibility(srcVisibility);
        }
    }
}

// Stand-in for BGALocalImageSize of BGABanner (cn.bingoogolapple.bgabanner): no registry reachable
// here serves a BGABanner build with this class, so this is written from the app's calls only.
package cn.bingoogolapple.bgabanner;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Size bounds for decoding local banner images: an image larger than maxWidth x maxHeight is
 * sampled down by powers of two, but never below minWidth x minHeight.
 */
public class BGALocalImageSize {
    private final int mMaxWidth;
    private final int mMaxHeight;
    private final float mMinWidth;
    private final float mMinHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMinWidth = minWidth;
        mMinHeight = minHeight;
    }

    /**
     * Decodes the drawable resource with the sample size these bounds allow; null when it is not
     * a bitmap.
     */
    Bitmap decode(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int width = options.outWidth, height = options.outHeight;
        int sample = 1;
        while (width / sample > mMaxWidth || height / sample > mMaxHeight) {
            if (width / (sample * 2) < mMinWidth || height / (sample * 2) < mMinHeight) break;
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}

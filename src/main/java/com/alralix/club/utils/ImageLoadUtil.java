/*
 * Wraps Glide, through the generated GlideApp, with static loaders that put a remote URL or
 * drawable resource into an ImageView, each applying one fixed set of options such as cropping,
 * rounding, caching policy or crossfade. Every loader acts only when called on the main thread
 * with a usable context; otherwise it silently does nothing. String URLs first pass through
 * pathReplace, so relative paths get a fixed host prefix. Instance methods, reached through the
 * lazily created object from getInstance, clear the memory and disk caches and report the size of
 * the image cache folder.
 */
package com.alralix.club.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.alralix.club.GlideApp;
import com.alralix.club.R;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;

/**
 * 描     述：Glide 加载
 */
public class ImageLoadUtil {
    private String TAG = ImageLoadUtil.class.getSimpleName();
    /**
     * Name of the cache subfolder: getCacheSize measures GlideApp.getPhotoCacheDir(context,
     * IMAGE_CACHE), and clearAllCache deletes cacheDir/IMAGE_CACHE.
     */
    public static final String IMAGE_CACHE = "HJHGlide";

    private static ImageLoadUtil imageLoadUtil;

    /**
     * Lazily creates the instance; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static ImageLoadUtil getInstance() {
        if (null == imageLoadUtil) {
            synchronized (ImageLoadUtil.class) {
                if (null == imageLoadUtil) {
                    imageLoadUtil = new ImageLoadUtil();
                }
            }
        }
        return imageLoadUtil;
    }

    /**
     * True when the current thread's Looper is the main Looper; a thread with no Looper gets null,
     * so the result is false.
     */
    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 加载图片，不做任何动画过度
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void load(Context mContext, String url, ImageView mImageIcon) {
        // Glide's into(ImageView) must run on the main thread and cannot start for a destroyed
        // Activity. Off-thread calls or a dead Activity therefore skip the load, and the ImageView
        // keeps what it already shows.
        if (isMainThread() && isValidContextForGlide(mContext)) {
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，不做任何动画过度
     *
     * @param mContext  上下文
     * @param resId 资源id
     * @param mImageIcon 加载到的ImageView
     */
    public static void load(Context mContext, int resId, ImageView mImageIcon) {
        // Resource ids bypass pathReplace and are handed to Glide directly.
        if (isMainThread() && isValidContextForGlide(mContext)) {
            GlideApp.with(mContext)
                    .load(resId)
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，不禁止缓存，使用淡入动画
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadWithCrossFade(Context mContext, String url, ImageView mImageIcon) {
        // The crossfade lasts 800 ms; unlike load there is no dontAnimate, and the default caches
        // stay on.
        if (isMainThread() && isValidContextForGlide(mContext)) {
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .transition(DrawableTransitionOptions.withCrossFade(800))
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载圆形图片
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadCircle(Context mContext, String url, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // circleCrop crops the image to a centred circle that fits the view's size.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .circleCrop()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，按屏幕宽度等比缩放
     *
     * @param mContext  上下文
     * @param url      下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadAutoSize(Context mContext, String url, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // With pageSize 1, AutoSizeTransform scales the bitmap to the full screen width and
            // keeps the aspect ratio; see transform for the numbers.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .transform(new AutoSizeTransform(mContext, 1))
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，指定尺寸，不做任何动画过度
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     * @param width     要显示的图片规定width
     * @param height    要显示的图片规定height
     */
    public static void loadResize(Context mContext, String url, ImageView mImageIcon, int width, int height) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // override requests a width x height target size instead of the ImageView's measured
            // size.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .override(width, height)
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，指定尺寸，不做任何动画过度
     *
     * @param mContext  上下文
     * @param resId 资源id
     * @param mImageIcon 加载到的ImageView
     * @param width     要显示的图片规定width
     * @param height    要显示的图片规定height
     */
    public static void loadResize(Context mContext, int resId, ImageView mImageIcon, int width, int height) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            GlideApp.with(mContext)
                    .load(resId)
                    .override(width, height)
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载时图片，加载图片出错时显示图片，
     *
     * @param mContext       上下文
     * @param url            下载路径
     * @param mImageIcon      加载到的ImageView
     * @param placeholderImg 加载时的图片资源ID
     * @param errorImg       加载错误时的图片资源ID
     */
    public static void loadLoadingError(Context mContext, String url, ImageView mImageIcon, int placeholderImg, int errorImg) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // Both the placeholder and the error drawable come from the caller; the default error
            // image is not used here.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .placeholder(placeholderImg)   // 设置加载时占位图
                    .error(errorImg)  // 设置加载失败显示图
                    .dontAnimate()
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，不缓存
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadNoCache(Context mContext, String url, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // No cache is read or written, so every call fetches the image again.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存
                    .skipMemoryCache(true) // 跳过内存缓存
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，磁盘缓存所有版本，跳过内存缓存
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadCacheAll(Context mContext, String url, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // Source data and transformed results are both kept on disk, but the memory cache is
            // skipped, so repeat loads decode from disk.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存所有版本的图像
                    .skipMemoryCache(true) // 跳过内存缓存
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 缩略图，无占位图
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadThumbnail(Context mContext, String url, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // thumbnail(0.1f) loads a copy at 10% of the target size alongside the full request
            // and shows it until the full image arrives.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .dontAnimate()
                    .thumbnail(0.1f)
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，裁剪充满ImageView
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadCrop(Context mContext, String url, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .centerCrop()
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，不变形的显示全部图
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadFit(Context mContext, String url, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // fitCenter scales the image so all of it fits inside the view, keeping its aspect
            // ratio.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .fitCenter()
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，不做任何动画过度
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadCenterInside(Context mContext, String url, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // centerInside only shrinks: an image smaller than the view keeps its size, and a
            // larger one is scaled down to fit whole.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .centerInside()
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，先中心裁剪，再fitCenter
     *
     * @param mContext  上下文
     * @param url       下载路径
     * @param mImageIcon 加载到的ImageView
     */
    public static void loadCropFit(Context mContext, String url, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .centerCrop()
                    .fitCenter()
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }

    /**
     * 加载图片，做成圆角
     *
     * @param mContext   上下文
     * @param url        下载路径
     * @param cornerRadius 圆角大小
     * @param mImageIcon  加载到的ImageView
     */
    public static void loadRound(Context mContext, String url, int cornerRadius, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // The transforms run in this order: CenterCrop first fills the view's size, then
            // RoundedCorners rounds that result by cornerRadius pixels. The reverse order could
            // crop the rounded corners away.
            GlideApp.with(mContext)
                    .load(ImageLoadUtil.pathReplace(url))
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .dontAnimate()
                    .error(R.mipmap.ic_error_product)
                    .into(mImageIcon);
        }
    }
    /**
     * 加载图片，做成圆角
     *
     * @param mContext   上下文
     * @param resId      资源id
     * @param cornerRadius 圆角大小
     * @param mImageIcon  加载到的ImageView
     */
    public static void loadRound(Context mContext, int resId, int cornerRadius, ImageView mImageIcon) {
        if (isMainThread() && isValidContextForGlide(mContext)) {
            // Unlike the URL overload, there is no CenterCrop and no error image; only the corners
            // are rounded.
            GlideApp.with(mContext)
                    .load(resId)
                    .transform(new RoundedCorners(cornerRadius))
                    .dontAnimate()
                    .into(mImageIcon);
        }
    }


    /**
     * 判断Glide是否可用
     */
    public static boolean isValidContextForGlide(final Context context) {
        // Lifecycle is checked only when the context is an Activity itself; any other non-null
        // Context, such as the Application, counts as valid.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清除磁盘缓存
     */
    public void clearDiskCache(Context mContext) {
        // Glide's clearDiskCache must not run on the main thread. From the main thread the work
        // goes to a new thread and this method returns before the cache is cleared; from any other
        // thread it runs synchronously.
        try {
            if (isMainThread()) {
                new Thread(new Runnable() { // 子线程中运行
                    @Override
                    public void run() {
                        GlideApp.get(mContext).clearDiskCache();
                    }
                }).start();
            } else {
                GlideApp.get(mContext).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理内存缓存
     */
    public void clearMemory(Context context) {
        try {
            if (isMainThread()) { // 只能在主线程中执行
                // A call from a background thread is silently ignored.
                GlideApp.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理所有缓存
     */
    public void clearAllCache(Context context) {
        // When called from the main thread, disk clearing may still be running on its own thread
        // while the folder delete below proceeds.
        clearDiskCache(context);
        clearMemory(context);
        // Deletes cacheDir/IMAGE_CACHE with everything under it, using the same folder name that
        // getCacheSize passes to GlideApp.getPhotoCacheDir.
        deleteFolderFile(context.getCacheDir() + "/" + IMAGE_CACHE, true);
    }

    /**
     * 初始化缓存大小
     */
    public String getCacheSize(Context mContext) {
        try {
            // Yields a string such as "1.50MB". Since getFolderSize catches its own errors, an
            // unreadable folder usually gives 0, shown as "0.0Byte", and "" is returned only if
            // the outer call throws.
            return getFormatSize(getFolderSize(GlideApp.getPhotoCacheDir(mContext, IMAGE_CACHE)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     * @throws Exception
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // Sums file lengths recursively. listFiles returns null for a missing or unreadable
            // folder, the loop then throws, the exception is caught here, and the total gathered
            // so far (0 at the top) is returned.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除指定目录下文件及目录
     *
     * @param filePath      filePath
     * @param deleteThisPath deleteThisPath
     */
    private void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // Works depth-first: each child is deleted with deleteThisPath true before this path, so a
        // directory is empty by the time its own delete is tried. With deleteThisPath false only
        // the contents go.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    File[] files = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // A directory whose children could not all be deleted is kept.
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化单位
     *
     * @param size 大小
     * @return 文件大小
     */
    private static String getFormatSize(double size) {
        // Divides by 1024 one unit at a time and returns the first unit whose value is below 1024,
        // rounded half-up to two decimals. For example, 1572864 bytes gives 1536 KB, then 1.5 MB,
        // then GB below 1, so the result is "1.50MB". 500 bytes gives "500.0Byte", since size is a
        // double.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Values of 1024 GB or more are always shown in TB, with no larger unit.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 图片地址拼接
     *
     * @param imageUrl 地址
     * @return String
     */
    public static String pathReplace(String imageUrl) {
        // Null or blank input gives "". Any string starting with "http", including https, is
        // returned unchanged; the test is case-sensitive. Anything else is appended as-is to the
        // fixed image host, with no slash trimming.
        if (imageUrl == null || imageUrl.trim().equals("")) {
            return "";
        }
        if (imageUrl.startsWith("http")) {
            return imageUrl;
        }
        return "https://img.shop-images.example/" + imageUrl;
    }

    /***
     * 自定义 类 处理图片加载
     */
    public static class AutoSizeTransform extends BitmapTransformation {

        /**
         * Reads the display width once, when the transform is built. targetWidth is that width
         * divided by pageSize using integer division, e.g. 1080 / 1 = 1080 and 1080 / 7 = 154. A
         * pageSize of 0 throws ArithmeticException.
         */
        public AutoSizeTransform(Context context, int pageSize) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
            this.targetWidth = screenWidth / pageSize;
        }

        double targetWidth;
        int screenWidth;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // A zero-sized bitmap is returned unchanged, which also keeps the aspect-ratio
            // division below from dividing by zero.
            if (toTransform.getWidth() == 0 || toTransform.getHeight() == 0) {
                return toTransform;
            }
            double originalWidth = toTransform.getWidth();
            double originalHeight = toTransform.getHeight();
            // Width is forced to targetWidth, and height follows the source aspect ratio, rounded
            // by adding 0.5 before truncating. An 800x600 source with targetWidth 1080 gives 1080
            // / 1.333 + 0.5 = 810.5, so 810. Glide's outWidth and outHeight are ignored.
            int resizeWidth = (int) (targetWidth + 0.5);
            int resizeHeight = (int) (targetWidth / (originalWidth / originalHeight) + 0.5);
            // Passing false turns off filtering, and the new bitmap is created directly rather
            // than taken from the BitmapPool.
            return Bitmap.createScaledBitmap(toTransform, resizeWidth, resizeHeight, false);
        }


        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }
}

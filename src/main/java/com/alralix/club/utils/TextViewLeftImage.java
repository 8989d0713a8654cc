/*
 * Prepends an inline icon to a TextView's text by turning the text into HTML with a leading img
 * tag and resolving that tag's src through an Html.ImageGetter, which parses it as a drawable
 * resource id.
 */
package com.alralix.club.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.moon.baselibrary.utils.AppUtil;

/**
 * 描    述：TextView左侧图片显示
 */
public class TextViewLeftImage {
    /**
     * TextView 左侧显示图片
     *
     * @param mContext context
     * @param textView textView
     * @param text     text
     * @param width    图片的宽度
     * @param height   图片的高度
     */
    public static void textViewLeftImage(final Context mContext, final TextView textView, String text, final int width, final int height) {
        // A null text leaves the TextView unchanged.
        if (text == null) {
            return;
        }
        // 使用Html解析，使用img标签指定本地显示的图片资源id
        text = "<img src='2131165358'/>" + text;
        // The caller's text is parsed as HTML too, so markup or entities in it are interpreted,
        // e.g. &amp; shows as &.
        textView.setText(Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resourceId = Integer.parseInt(source);
                // 创建Drawable对象,参数资源的id
                Drawable drawable = mContext.getResources().getDrawable(resourceId);
                // 设置Drawable尺寸
                AppUtil.dp2px(mContext, 5);
                // The caller's size is used only when width and height are both non-zero;
                // otherwise the drawable's intrinsic size applies. Both vertical bounds shift up
                // by 20 px, e.g. 40x40 gives bounds (0, -20, 40, 20), which raises the icon
                // against the text line.
                if (0 != width && 0 != height) {
                    drawable.setBounds(0, -20, width, height - 20);
                } else {
                    drawable.setBounds(0, -20, drawable.getIntrinsicWidth(), drawable
                            .getIntrinsicHeight() - 20);
                }

                return drawable;
            }
        }, null));
    }
}

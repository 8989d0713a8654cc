// Stand-in for InitToolBar of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only. Works on the views of layout/base_toolbar.xml, which
// the activity's layout includes.
package com.moon.baselibrary.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.moon.baselibrary.R;
import com.moon.baselibrary.listener.ViewOneClickListener;

/**
 * Sets the toolbar's title; the back arrow finishes the activity unless a back listener is given;
 * a right icon or right text is shown and clicks go to the listener. Each call sets every part, so
 * calling again replaces what an earlier call set.
 */
public class InitToolBar {

    public static void init(Activity activity, String title) {
        setUp(activity, title, null, 0, null, null);
    }

    public static void init(Activity activity, int titleRes) {
        init(activity, activity.getString(titleRes));
    }

    /** backListener handles the back arrow instead of finish(). */
    public static void init(Activity activity, String title, ViewOneClickListener backListener) {
        setUp(activity, title, backListener, 0, null, null);
    }

    public static void init(Activity activity, String title, int rightIcon, ViewOneClickListener rightListener) {
        setUp(activity, title, null, rightIcon, null, rightListener);
    }

    public static void init(Activity activity, int titleRes, int rightIcon, ViewOneClickListener rightListener) {
        init(activity, activity.getString(titleRes), rightIcon, rightListener);
    }

    public static void init(Activity activity, String title, String rightText, ViewOneClickListener rightListener) {
        setUp(activity, title, null, 0, rightText, rightListener);
    }

    private static void setUp(final Activity activity, String title, View.OnClickListener backListener,
                              int rightIcon, String rightText, View.OnClickListener rightListener) {
        ((TextView) activity.findViewById(R.id.base_toolbar_title)).setText(title);
        if (backListener == null) {
            backListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            };
        }
        activity.findViewById(R.id.base_toolbar_back).setOnClickListener(backListener);

        ImageView rightImage = activity.findViewById(R.id.base_toolbar_right_image);
        rightImage.setVisibility(rightIcon != 0 ? View.VISIBLE : View.GONE);
        rightImage.setOnClickListener(rightIcon != 0 ? rightListener : null);
        if (rightIcon != 0) {
            rightImage.setImageResource(rightIcon);
        }

        TextView rightTextView = activity.findViewById(R.id.base_toolbar_right_text);
        rightTextView.setVisibility(rightText != null ? View.VISIBLE : View.GONE);
        rightTextView.setText(rightText);
        rightTextView.setOnClickListener(rightText != null ? rightListener : null);
    }
}

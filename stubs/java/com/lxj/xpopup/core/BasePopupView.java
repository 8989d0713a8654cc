// Stand-in for XPopup (com.lxj.xpopup, 1.8.x androidx API); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.enums.PopupType;

/**
 * A popup is a full-size overlay added on top of the activity's content FrameLayout
 * (android.R.id.content). It holds one content box, placed by the popup type, into which
 * initPopupContent() inflates getImplLayoutId(). The overlay takes every touch: a tap outside the
 * box dismisses when dismissOnTouchOutside is set. Back (the key, or the activity's
 * onBackPressed()) goes to the topmost popup and dismisses it when dismissOnBackPressed is set.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final PopupType defaultType;
    private final ContentBox contentBox;
    private boolean created;
    private boolean showing;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (popupInfo.dismissOnBackPressed) {
                dismiss();
            }
        }
    };

    protected BasePopupView(Context context, PopupType defaultType) {
        super(context);
        this.defaultType = defaultType;
        contentBox = new ContentBox(context);
        addView(contentBox);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** A value above 0 caps the content height in pixels. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, true);
        }
    }

    protected void onCreate() {
    }

    /** The box the content lives in. */
    protected FrameLayout getPopupContentView() {
        return contentBox;
    }

    /**
     * The popup is added at once with no animation, unlike XPopup, which animates the shadow and
     * the content in. Of the XPopupCallback methods only onCreated is called here, where XPopup
     * also reports onShow.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity();
        ViewGroup host = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated();
            }
        }
        contentBox.setLayoutParams(placement(host));
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        requestFocus();
        return this;
    }

    /**
     * The popup is removed at once and no XPopupCallback method is called, unlike XPopup, which
     * plays a dismiss animation before removing the popup and then calls onDismiss.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        backCallback.remove();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        ViewGroup host = (ViewGroup) getParent();
        if (host == null) {
            return;
        }
        host.removeView(this);
        // The popup below, if any, takes the back key again.
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            if (host.getChildAt(i) instanceof BasePopupView) {
                host.getChildAt(i).requestFocus();
                break;
            }
        }
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            float x = event.getX();
            float y = event.getY();
            if (x < contentBox.getLeft() || x >= contentBox.getRight()
                    || y < contentBox.getTop() || y >= contentBox.getBottom()) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        return (Activity) context;
    }

    private LayoutParams placement(ViewGroup host) {
        PopupType type = popupInfo.popupType != null ? popupInfo.popupType : defaultType;
        contentBox.widthRatio = 0;
        switch (type) {
            case Bottom:
                return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            case FullScreen:
                return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            case AttachView:
                View anchor = popupInfo.atView;
                if (anchor == null) {
                    throw new IllegalStateException("An AttachView popup needs atView");
                }
                // Just below the anchor, as wide as it.
                int[] at = new int[2];
                int[] origin = new int[2];
                anchor.getLocationInWindow(at);
                host.getLocationInWindow(origin);
                LayoutParams lp = new LayoutParams(anchor.getWidth() > 0 ? anchor.getWidth() : LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
                lp.leftMargin = at[0] - origin[0];
                lp.topMargin = at[1] - origin[1] + anchor.getHeight();
                return lp;
            default:
                contentBox.widthRatio = 0.85f;
                return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
    }

    private static int cap(int spec, int max) {
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(spec)), MeasureSpec.getMode(spec));
    }

    /** Holds the content; caps a centred popup's width and any popup's height (getMaxHeight()). */
    private final class ContentBox extends FrameLayout {
        float widthRatio;

        ContentBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (widthRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                widthMeasureSpec = cap(widthMeasureSpec, (int) (MeasureSpec.getSize(widthMeasureSpec) * widthRatio));
            }
            int maxHeight = BasePopupView.this.getMaxHeight();
            if (maxHeight > 0) {
                heightMeasureSpec = cap(heightMeasureSpec, maxHeight);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

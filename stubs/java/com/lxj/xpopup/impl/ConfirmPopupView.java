// Stand-in for XPopup (com.lxj.xpopup, 1.8.x androidx API); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Title, content and two buttons (layout _xpopup_center_impl_confirm). Cancel runs its listener
 * and always closes; confirm runs its listener and closes when popupInfo.autoDismiss is set.
 * A null title or content hides that line; null button texts keep "取消" / "确定".
 */
public class ConfirmPopupView extends CenterPopupView {
    private CharSequence title;
    private CharSequence content;
    protected CharSequence hint;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private boolean hideCancel;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_center_impl_confirm;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setButtons(CharSequence cancelText, CharSequence confirmText, boolean hideCancel) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.hideCancel = hideCancel;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        showText((TextView) findViewById(R.id._xpopup_title), title);
        showText((TextView) findViewById(R.id._xpopup_content), content);
        TextView cancel = findViewById(R.id._xpopup_cancel);
        TextView confirm = findViewById(R.id._xpopup_confirm);
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        cancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
    }

    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        if (popupInfo.autoDismiss) {
            dismiss();
        }
    }

    /**
     * Only a null text hides the line in this stub, so an empty string still shows a blank line;
     * XPopup checks with TextUtils.isEmpty, so there an empty title or content is hidden too.
     */
    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}

/*
 * Wires WXPayEntryActivity's annotated fields to views looked up by id and sends confirm button
 * clicks to its confirmBtn method. The one-argument constructor searches the activity's decor
 * view. Each lookup fails when the view is absent or of the wrong type. unbind clears the fields
 * and the click listener, and it may run only once.
 */
package com.alralix.club.wxapi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
    private WXPayEntryActivity target;

    /**
     * Kept so unbind can detach the click listener after the target's field is cleared.
     */
    private View confirmBtnView;

    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
        this.target = target;

        target.pay_status_image = Utils.findRequiredViewAsType(source, R.id.pay_status_image, "field 'pay_status_image'", AppCompatImageView.class);
        target.order_paid_status_text = Utils.findRequiredViewAsType(source, R.id.order_paid_status_text, "field 'order_paid_status_text'", AppCompatTextView.class);
        target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", AppCompatTextView.class);
        target.ll_pay_info = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'll_pay_info'", LinearLayout.class);
        target.pay_channel_code_text = Utils.findRequiredViewAsType(source, R.id.pay_channel_code_text, "field 'pay_channel_code_text'", AppCompatTextView.class);
        target.order_title = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'order_title'", AppCompatTextView.class);
        target.paid_at = Utils.findRequiredViewAsType(source, R.id.paid_at, "field 'paid_at'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'confirmBtn'");
        target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", MaterialButton.class);
        confirmBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // confirmBtn twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmBtn();
            }
        });
    }

    @Override
    public void unbind() {
        WXPayEntryActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pay_status_image = null;
        target.order_paid_status_text = null;
        target.title_content = null;
        target.ll_pay_info = null;
        target.pay_channel_code_text = null;
        target.order_title = null;
        target.paid_at = null;
        target.confirmBtn = null;

        // Removing the listener drops the inner class's reference to the activity.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}

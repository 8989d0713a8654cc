/*
 * Connects ConfirmOrderSuccessActivity's fields and click handler to its layout for the
 * ButterKnife library. The constructor looks up each required view by id and stores it in the
 * activity's package-visible fields. It then wires the copy and confirm buttons to onViewsClick
 * through debouncing listeners. unbind reverses all of this and can succeed only once.
 */
package com.alralix.club.activity.shop.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class ConfirmOrderSuccessActivity_ViewBinding implements Unbinder {
    private ConfirmOrderSuccessActivity target;

    private View view7f0800d3;
    private View view7f0800c8;

    public ConfirmOrderSuccessActivity_ViewBinding(ConfirmOrderSuccessActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderSuccessActivity_ViewBinding(final ConfirmOrderSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, rather than leaving the field null.
        target.order_payment_amount = Utils.findRequiredViewAsType(source, R.id.order_payment_amount, "field 'order_payment_amount'", AppCompatTextView.class);
        target.remit_name = Utils.findRequiredViewAsType(source, R.id.remit_name, "field 'remit_name'", AppCompatTextView.class);
        target.remit_account = Utils.findRequiredViewAsType(source, R.id.remit_account, "field 'remit_account'", AppCompatTextView.class);
        target.remit_bank = Utils.findRequiredViewAsType(source, R.id.remit_bank, "field 'remit_bank'", AppCompatTextView.class);
        target.remit_bank_code = Utils.findRequiredViewAsType(source, R.id.remit_bank_code, "field 'remit_bank_code'", AppCompatTextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'tv_order_number'", AppCompatTextView.class);
        target.remit_notice = Utils.findRequiredViewAsType(source, R.id.remit_notice, "field 'remit_notice'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.copyBtn, "method 'onViewsClick'");
        // Kept so unbind can detach the listener; the confirm button below is kept for the same
        // reason.
        view7f0800d3 = view;
        // Both buttons route to the single onViewsClick, which tells them apart by view id. The
        // debouncing listener drops a tap that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewsClick'");
        view7f0800c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrderSuccessActivity target = this.target;
        // A second unbind finds no target left and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_payment_amount = null;
        target.remit_name = null;
        target.remit_account = null;
        target.remit_bank = null;
        target.remit_bank_code = null;
        target.tv_order_number = null;
        target.remit_notice = null;

        // Clearing the listeners stops the buttons from holding the listener objects, which refer
        // to the activity, after unbinding.
        view7f0800d3.setOnClickListener(null);
        view7f0800d3 = null;
        view7f0800c8.setOnClickListener(null);
        view7f0800c8 = null;
    }
}

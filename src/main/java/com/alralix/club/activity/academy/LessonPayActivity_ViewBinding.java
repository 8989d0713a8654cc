/*
 * Binds LessonPayActivity's order text views, payment check boxes and pay button through
 * ButterKnife. Clicks on pay, rl_alipay and rl_wechat are sent to its onViewsClick. Each click
 * view is also kept in a private field so unbind can remove its listener, and the two row layouts
 * have no field on the activity. unbind sets every field to null and may be called only once.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;

public class LessonPayActivity_ViewBinding implements Unbinder {
    private LessonPayActivity target;

    private View view7f0802a2;
    private View view7f0802de;
    private View view7f0802e8;

    public LessonPayActivity_ViewBinding(LessonPayActivity target) {
        // Searches the decor view, so all ids must be in the layout the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    public LessonPayActivity_ViewBinding(final LessonPayActivity target, View source) {
        this.target = target;

        View view;
        target.order_title = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'order_title'", AppCompatTextView.class);
        target.order_amount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'order_amount'", AppCompatTextView.class);
        target.alipayCheckBox = Utils.findRequiredViewAsType(source, R.id.alipayCheckBox, "field 'alipayCheckBox'", AppCompatCheckBox.class);
        target.weChatCheckBox = Utils.findRequiredViewAsType(source, R.id.weChatCheckBox, "field 'weChatCheckBox'", AppCompatCheckBox.class);
        // pay serves as both a field and a click source: one lookup, then a typed cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewsClick'");
        target.pay = Utils.castView(view, R.id.pay, "field 'pay'", MaterialButton.class);
        view7f0802a2 = view;
        // The debouncing listener drops a second tap on pay that comes too soon after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        // The row layouts are found only for their clicks, so the description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewsClick'");
        view7f0802de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewsClick'");
        view7f0802e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LessonPayActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_title = null;
        target.order_amount = null;
        target.alipayCheckBox = null;
        target.weChatCheckBox = null;
        target.pay = null;

        // Listeners are removed so the views stop holding anonymous classes that capture the
        // activity.
        view7f0802a2.setOnClickListener(null);
        view7f0802a2 = null;
        view7f0802de.setOnClickListener(null);
        view7f0802de = null;
        view7f0802e8.setOnClickListener(null);
        view7f0802e8 = null;
    }
}

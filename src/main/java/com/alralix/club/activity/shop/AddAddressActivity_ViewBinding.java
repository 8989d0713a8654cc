/*
 * Ties AddAddressActivity's annotated fields to views in its layout, and sends clicks on the
 * district row and the confirm button to onViewsClick. The one-argument constructor binds against
 * the activity window's decor view. unbind clears the fields and both click listeners, and throws
 * if it is called a second time.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AddAddressActivity target;

    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    private View view7f080111;
    private View view7f0800c8;

    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.ud_name = Utils.findRequiredViewAsType(source, R.id.ud_name, "field 'ud_name'", AppCompatEditText.class);
        target.ud_mobile = Utils.findRequiredViewAsType(source, R.id.ud_mobile, "field 'ud_mobile'", AppCompatEditText.class);
        // The district view is both a bound field and a click target, so it is found once and then
        // cast to its field type.
        view = Utils.findRequiredView(source, R.id.district_info, "field 'district_info' and method 'onViewsClick'");
        target.district_info = Utils.castView(view, R.id.district_info, "field 'district_info'", AppCompatTextView.class);
        view7f080111 = view;
        // Both listeners call the same onViewsClick, which branches on the view id. The debouncing
        // base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        target.ud_address = Utils.findRequiredViewAsType(source, R.id.ud_address, "field 'ud_address'", AppCompatEditText.class);
        target.isDefault = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'isDefault'", AppCompatCheckBox.class);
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
        AddAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ud_name = null;
        target.ud_mobile = null;
        target.district_info = null;
        target.ud_address = null;
        target.isDefault = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which keep
        // a reference to the activity.
        view7f080111.setOnClickListener(null);
        view7f080111 = null;
        view7f0800c8.setOnClickListener(null);
        view7f0800c8 = null;
    }
}

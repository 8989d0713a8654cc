/*
 * Connects ComboVipActivity's annotated fields to views found in a root view and routes clicks on
 * the pay view to onViewsClick. unbind reverses this by nulling the fields and removing the click
 * listener, and it can run only once.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class ComboVipActivity_ViewBinding implements Unbinder {
    private ComboVipActivity target;

    private View view7f0802a2;

    public ComboVipActivity_ViewBinding(ComboVipActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ComboVipActivity_ViewBinding(final ComboVipActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is absent or the view has the wrong type,
        // naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.combo_img = Utils.findRequiredViewAsType(source, R.id.combo_img, "field 'combo_img'", AppCompatImageView.class);
        target.combo_price = Utils.findRequiredViewAsType(source, R.id.combo_price, "field 'combo_price'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewsClick'");
        target.pay = Utils.castView(view, R.id.pay, "field 'pay'", AppCompatTextView.class);
        // The pay view is kept so that unbind can remove its click listener.
        view7f0802a2 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on pay reaches onViewsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ComboVipActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.combo_img = null;
        target.combo_price = null;
        target.pay = null;

        view7f0802a2.setOnClickListener(null);
        view7f0802a2 = null;
    }
}

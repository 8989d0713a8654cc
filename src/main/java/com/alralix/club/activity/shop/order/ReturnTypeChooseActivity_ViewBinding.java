/*
 * Binds ReturnTypeChooseActivity to its views with Butter Knife. The constructor stores five goods
 * views and two layout views in the activity's fields, then attaches a debouncing listener to four
 * views that passes each click to OnClickViews. Those four views are kept in the binding's view7f
 * fields so unbind can remove their listeners; the activity has no field for three of them. unbind
 * nulls the references on both sides and throws if it is called a second time.
 */
package com.alralix.club.activity.shop.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class ReturnTypeChooseActivity_ViewBinding implements Unbinder {
    public ReturnTypeChooseActivity_ViewBinding(ReturnTypeChooseActivity target) {
        // Searches the whole window's decor view, so the content view has to be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ReturnTypeChooseActivity_ViewBinding(final ReturnTypeChooseActivity target, View source) {
        // The fields assigned here are declared at the end of the class, which Java permits.
        this.target = target;

        View view;
        // A missing id, or a view that is not of the given class, makes the lookup throw with the
        // quoted field name.
        target.goodImage = Utils.findRequiredViewAsType(source, R.id.goodImage, "field 'goodImage'", AppCompatImageView.class);
        target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", AppCompatTextView.class);
        target.goodSpec = Utils.findRequiredViewAsType(source, R.id.goodSpec, "field 'goodSpec'", AppCompatTextView.class);
        target.goodPrice = Utils.findRequiredViewAsType(source, R.id.goodPrice, "field 'goodPrice'", AppCompatTextView.class);
        target.goodNum = Utils.findRequiredViewAsType(source, R.id.goodNum, "field 'goodNum'", AppCompatTextView.class);
        // refundReturnLayout is both an activity field and a click source, so it is stored on
        // target and in view7f0802c6.
        view = Utils.findRequiredView(source, R.id.refundReturnLayout, "field 'refundReturnLayout' and method 'OnClickViews'");
        target.refundReturnLayout = view;
        view7f0802c6 = view;
        // The listener captures target, so the view keeps the activity reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickViews(p0);
            }
        });
        // refundReturnLine is bound as a plain View with no listener.
        target.refundReturnLine = Utils.findRequiredView(source, R.id.refundReturnLine, "field 'refundReturnLine'");
        // The remaining three views are bound only for clicks, so the view7f fields are their only
        // references in the binding.
        view = Utils.findRequiredView(source, R.id.onlyReturnLayout, "method 'OnClickViews'");
        view7f080274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickViews(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contactSeller, "method 'OnClickViews'");
        view7f0800cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickViews(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.callPhone, "method 'OnClickViews'");
        view7f080085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickViews(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReturnTypeChooseActivity target = this.target;
        // target is null after a first unbind, so a repeat call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodImage = null;
        target.goodName = null;
        target.goodSpec = null;
        target.goodPrice = null;
        target.goodNum = null;
        target.refundReturnLayout = null;
        target.refundReturnLine = null;

        // Detaching each listener releases the anonymous object that captured target; each field
        // is then nulled.
        view7f0802c6.setOnClickListener(null);
        view7f0802c6 = null;
        view7f080274.setOnClickListener(null);
        view7f080274 = null;
        view7f0800cc.setOnClickListener(null);
        view7f0800cc = null;
        view7f080085.setOnClickListener(null);
        view7f080085 = null;
    }

    /**
     * Set by the constructor, nulled by unbind, and read there as the sign that the binding is
     * still active.
     */
    private ReturnTypeChooseActivity target;

    private View view7f0802c6;

    private View view7f080274;

    private View view7f0800cc;

    private View view7f080085;
}

/*
 * Connects CulturalActivityFragment's three view fields to views in the given root, looking each
 * up by id and expected type through Utils.findRequiredViewAsType. unbind sets all three fields
 * back to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.alralix.club.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CulturalActivityFragment_ViewBinding implements Unbinder {
    private CulturalActivityFragment target;

    public CulturalActivityFragment_ViewBinding(CulturalActivityFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
        target.ll_layout_hjxy = Utils.findRequiredViewAsType(source, R.id.ll_layout_hjxy, "field 'll_layout_hjxy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CulturalActivityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.fl_top = null;
        target.ll_layout_hjxy = null;
    }
}

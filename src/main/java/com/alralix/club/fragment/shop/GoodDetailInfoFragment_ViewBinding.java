/*
 * Wires a GoodDetailInfoFragment's view fields to the views under a given root and sends clicks on
 * two rows to the fragment's onViewsClick handler. The constructor looks up each view by id,
 * failing if any is missing or of the wrong type. It keeps the two clicked views so unbind can
 * detach their listeners later. unbind may be called only once, after the view tree is no longer
 * used; it clears every field it set and drops its own reference to the fragment.
 */
package com.alralix.club.fragment.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;
import com.moon.baselibrary.widget.SlideDetailsLayout;
import com.stx.xhb.androidx.XBanner;

public class GoodDetailInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private GoodDetailInfoFragment target;

    /**
     * Kept only so unbind can remove the listener installed on the specification row.
     */
    private View view7f0802e5;
    private View view7f0802e6;

    /**
     * source is the root view to search; every field assigned below must exist on target with a
     * type the given class can be assigned to.
     */
    public GoodDetailInfoFragment_ViewBinding(final GoodDetailInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view cannot be
        // cast, naming the quoted field in the message, so a layout change fails at bind time
        // rather than as a later null.
        target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", SlideDetailsLayout.class);
        target.goodImageBanner = Utils.findRequiredViewAsType(source, R.id.goodImageBanner, "field 'goodImageBanner'", XBanner.class);
        target.contractTabLayout = Utils.findRequiredViewAsType(source, R.id.contractTabLayout, "field 'contractTabLayout'", TabLayout.class);
        target.goodPrice = Utils.findRequiredViewAsType(source, R.id.goodPrice, "field 'goodPrice'", AppCompatTextView.class);
        target.goodMarketPrice = Utils.findRequiredViewAsType(source, R.id.goodMarketPrice, "field 'goodMarketPrice'", AppCompatTextView.class);
        target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", AppCompatTextView.class);
        target.goodFreight = Utils.findRequiredViewAsType(source, R.id.goodFreight, "field 'goodFreight'", AppCompatTextView.class);
        target.goodSaleNum = Utils.findRequiredViewAsType(source, R.id.goodSaleNum, "field 'goodSaleNum'", AppCompatTextView.class);
        target.selectedSpecification = Utils.findRequiredViewAsType(source, R.id.selectedSpecification, "field 'selectedSpecification'", AppCompatTextView.class);
        target.sendAddress = Utils.findRequiredViewAsType(source, R.id.sendAddress, "field 'sendAddress'", AppCompatTextView.class);
        target.hasGoods = Utils.findRequiredViewAsType(source, R.id.hasGoods, "field 'hasGoods'", AppCompatTextView.class);
        target.goodEvaluation = Utils.findRequiredViewAsType(source, R.id.goodEvaluation, "field 'goodEvaluation'", AppCompatTextView.class);
        target.noEvaluation = Utils.findRequiredViewAsType(source, R.id.noEvaluation, "field 'noEvaluation'", AppCompatTextView.class);
        target.goodEvaluationRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodEvaluationRecyclerView, "field 'goodEvaluationRecyclerView'", RecyclerView.class);
        target.detailText = Utils.findRequiredViewAsType(source, R.id.detailText, "field 'detailText'", AppCompatTextView.class);
        // The quoted text names the handler in the error message if this row's id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.rl_selected_specification, "method 'onViewsClick'");
        view7f0802e5 = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both rows share one handler, so the fragment has to tell them apart by the id of
                // p0.
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_send_address, "method 'onViewsClick'");
        view7f0802e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodDetailInfoFragment target = this.target;
        // Throwing here makes a double unbind visible instead of silently clearing a fragment that
        // is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.sv_container = null;
        target.goodImageBanner = null;
        target.contractTabLayout = null;
        target.goodPrice = null;
        target.goodMarketPrice = null;
        target.goodName = null;
        target.goodFreight = null;
        target.goodSaleNum = null;
        target.selectedSpecification = null;
        target.sendAddress = null;
        target.hasGoods = null;
        target.goodEvaluation = null;
        target.noEvaluation = null;
        target.goodEvaluationRecyclerView = null;
        target.detailText = null;

        // Detaching the listeners drops the anonymous classes' references to target, so these
        // views no longer keep the fragment reachable.
        view7f0802e5.setOnClickListener(null);
        view7f0802e5 = null;
        view7f0802e6.setOnClickListener(null);
        view7f0802e6 = null;
    }
}

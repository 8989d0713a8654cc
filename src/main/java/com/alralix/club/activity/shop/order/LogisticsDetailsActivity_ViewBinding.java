/*
 * Connects LogisticsDetailsActivity's three view fields to its layout for the ButterKnife library.
 * The constructor finds each required view by id under the given root, and unbind clears the
 * fields and the stored target.
 */
package com.alralix.club.activity.shop.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class LogisticsDetailsActivity_ViewBinding implements Unbinder {
    private LogisticsDetailsActivity target;

    public LogisticsDetailsActivity_ViewBinding(LogisticsDetailsActivity target) {
        // Searches the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsDetailsActivity_ViewBinding(LogisticsDetailsActivity target, View source) {
        this.target = target;

        target.tv_express_name = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'tv_express_name'", AppCompatTextView.class);
        target.tv_shipping_code = Utils.findRequiredViewAsType(source, R.id.shipping_code, "field 'tv_shipping_code'", AppCompatTextView.class);
        target.logisticsRecyclerView = Utils.findRequiredViewAsType(source, R.id.logisticsRecyclerView, "field 'logisticsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LogisticsDetailsActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_express_name = null;
        target.tv_shipping_code = null;
        target.logisticsRecyclerView = null;
    }
}

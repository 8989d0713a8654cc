/*
 * Connects LogisticsListActivity's single RecyclerView field to its layout for the ButterKnife
 * library. The constructor finds the view under the given root and throws if it is absent. unbind
 * clears the field and the target, and throws if called a second time.
 */
package com.alralix.club.activity.shop.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class LogisticsListActivity_ViewBinding implements Unbinder {
    private LogisticsListActivity target;

    public LogisticsListActivity_ViewBinding(LogisticsListActivity target) {
        // The decor view root lets the id be found anywhere in the activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsListActivity_ViewBinding(final LogisticsListActivity target, View source) {
        this.target = target;

        target.logisticsRecyclerView = Utils.findRequiredViewAsType(source, R.id.logisticsRecyclerView, "field 'logisticsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LogisticsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logisticsRecyclerView = null;
    }
}

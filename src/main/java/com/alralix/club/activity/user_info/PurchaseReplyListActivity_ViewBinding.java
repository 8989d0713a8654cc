/*
 * Looks up PurchaseReplyListActivity's refresh layout and recycler view from the layout into its
 * fields; unbind nulls both and fails on a second call. No click handlers are bound here.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseReplyListActivity_ViewBinding implements Unbinder {
  private PurchaseReplyListActivity target;

  public PurchaseReplyListActivity_ViewBinding(PurchaseReplyListActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseReplyListActivity_ViewBinding(PurchaseReplyListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PurchaseReplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

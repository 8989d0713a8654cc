/*
 * Looks up the refresh layout, list and apply button by id in the given root view, assigns them to
 * the fragment's fields, and sets those fields back to null on unbind.
 */
package com.alralix.club.fragment.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceManageFragment_ViewBinding implements Unbinder {
  private InvoiceManageFragment target;

  public InvoiceManageFragment_ViewBinding(InvoiceManageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.invoice_apply = Utils.findRequiredViewAsType(source, R.id.invoice_apply, "field 'invoice_apply'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    InvoiceManageFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.invoice_apply = null;
  }
}

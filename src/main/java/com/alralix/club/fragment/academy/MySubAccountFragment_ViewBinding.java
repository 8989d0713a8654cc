/*
 * Butter Knife binding for MySubAccountFragment. The constructor finds the refresh layout, the
 * bindNum header text view and the recycler view by id in the inflated view and assigns them to
 * the fragment's fields, failing on a missing view or a wrong type. unbind drops the target and
 * nulls all three fields.
 */
package com.alralix.club.fragment.academy;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySubAccountFragment_ViewBinding implements Unbinder {
  private MySubAccountFragment target;

  public MySubAccountFragment_ViewBinding(MySubAccountFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bindNum = Utils.findRequiredViewAsType(source, R.id.bindNum, "field 'bindNum'", AppCompatTextView.class);
    target.accountRecyclerView = Utils.findRequiredViewAsType(source, R.id.accountRecyclerView, "field 'accountRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySubAccountFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.bindNum = null;
    target.accountRecyclerView = null;
  }
}

/*
 * Butter Knife binding for MealFragment. The constructor looks up the refresh layout and the
 * recycler view by id in the inflated view and assigns them to the fragment's fields, failing if
 * either view is missing or has the wrong type. unbind nulls those fields and may run only once.
 */
package com.alralix.club.fragment.academy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MealFragment_ViewBinding implements Unbinder {
  private MealFragment target;

  public MealFragment_ViewBinding(MealFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mealRecyclerView = Utils.findRequiredViewAsType(source, R.id.mealRecyclerView, "field 'mealRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mealRecyclerView = null;
  }
}

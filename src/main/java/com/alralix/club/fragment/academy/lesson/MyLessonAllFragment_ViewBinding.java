/*
 * Looks up MyLessonAllFragment's refresh layout and list by id in the inflated view and assigns
 * them to its fields, then nulls those fields again on unbind.
 */
package com.alralix.club.fragment.academy.lesson;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLessonAllFragment_ViewBinding implements Unbinder {
  private MyLessonAllFragment target;

  public MyLessonAllFragment_ViewBinding(MyLessonAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseRecyclerView, "field 'courseRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLessonAllFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.courseRecyclerView = null;
  }
}

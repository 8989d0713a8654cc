/*
 * Looks up MyLessonApplyFragment's refresh layout, list and banner by id in the inflated view and
 * assigns them to its fields. On unbind it nulls all three fields, so the fragment no longer holds
 * those views.
 */
package com.alralix.club.fragment.academy.lesson;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLessonApplyFragment_ViewBinding implements Unbinder {
  private MyLessonApplyFragment target;

  public MyLessonApplyFragment_ViewBinding(MyLessonApplyFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseRecyclerView, "field 'courseRecyclerView'", RecyclerView.class);
    // The banner is looked up as a plain View, so a view of any type with this id is accepted; a
    // missing id still throws.
    target.ll_lesson_reserved_top = Utils.findRequiredView(source, R.id.ll_lesson_reserved_top, "field 'll_lesson_reserved_top'");
  }

  @Override
  public void unbind() {
    MyLessonApplyFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.courseRecyclerView = null;
    target.ll_lesson_reserved_top = null;
  }
}

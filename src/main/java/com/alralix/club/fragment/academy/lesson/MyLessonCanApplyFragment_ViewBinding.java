/*
 * Fills the fragment's refreshLayout and courseRecyclerView fields with the views of those ids
 * found under the given source view, and nulls them again on unbind. Construction fails if either
 * view is missing or has the wrong type, and a second unbind throws because target is cleared the
 * first time.
 */
package com.alralix.club.fragment.academy.lesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLessonCanApplyFragment_ViewBinding implements Unbinder {
  private MyLessonCanApplyFragment target;

  @UiThread
  public MyLessonCanApplyFragment_ViewBinding(MyLessonCanApplyFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseRecyclerView, "field 'courseRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLessonCanApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.courseRecyclerView = null;
  }
}

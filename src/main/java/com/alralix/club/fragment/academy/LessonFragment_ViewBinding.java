/*
 * Binds the refresh layout and lesson list of a LessonFragment by id, and clears both fields on
 * unbind. Each id must exist in the layout, or the lookup raises an error that names the field.
 */
package com.alralix.club.fragment.academy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LessonFragment_ViewBinding implements Unbinder {
  private LessonFragment target;

  @UiThread
  public LessonFragment_ViewBinding(LessonFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lessonRecyclerView = Utils.findRequiredViewAsType(source, R.id.lessonRecyclerView, "field 'lessonRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonFragment target = this.target;
    // Calling unbind again after target was cleared throws instead of resetting the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lessonRecyclerView = null;
  }
}

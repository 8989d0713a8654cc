/*
 * Connects MyLessonListActivity's refresh layout and recycler view to their views by id, and
 * clears both fields again in unbind.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLessonListActivity_ViewBinding implements Unbinder {
  private MyLessonListActivity target;

  /**
   * Looks the views up in the activity window's decor view.
   */
  public MyLessonListActivity_ViewBinding(MyLessonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLessonListActivity_ViewBinding(MyLessonListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the view id is missing or has
    // the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lessonRecyclerView = Utils.findRequiredViewAsType(source, R.id.lessonRecyclerView, "field 'lessonRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLessonListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lessonRecyclerView = null;
  }
}

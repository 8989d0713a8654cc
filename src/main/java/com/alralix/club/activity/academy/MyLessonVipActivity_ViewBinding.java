/*
 * Connects MyLessonVipActivity's refresh layout and recycler view to their views by id, and clears
 * both fields again in unbind.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLessonVipActivity_ViewBinding implements Unbinder {
  private MyLessonVipActivity target;

  public MyLessonVipActivity_ViewBinding(MyLessonVipActivity target) {
    // Looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyLessonVipActivity_ViewBinding(MyLessonVipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or has the
    // wrong view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lessonVipRecyclerView = Utils.findRequiredViewAsType(source, R.id.lessonVipRecyclerView, "field 'lessonVipRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLessonVipActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lessonVipRecyclerView = null;
  }
}

/*
 * Binds the four views that ClassifyActivity declares as fields (a vertical tab layout, an image
 * and two RecyclerViews), looking each up by id under a root view. The constructor fails if a view
 * is missing or has the wrong type. unbind nulls the fields and may run only once: a second call
 * finds target already null and throws.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    this.target = target;

    target.classifyTabLayout = Utils.findRequiredViewAsType(source, R.id.classifyTabLayout, "field 'classifyTabLayout'", VerticalTabLayout.class);
    target.classify_image = Utils.findRequiredViewAsType(source, R.id.classify_image, "field 'classify_image'", AppCompatImageView.class);
    target.classifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.classifyRecyclerView, "field 'classifyRecyclerView'", RecyclerView.class);
    target.classifySubRecyclerView = Utils.findRequiredViewAsType(source, R.id.classifySubRecyclerView, "field 'classifySubRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind hit the check
    // above instead of silently running twice.
    this.target = null;

    target.classifyTabLayout = null;
    target.classify_image = null;
    target.classifyRecyclerView = null;
    target.classifySubRecyclerView = null;
  }
}

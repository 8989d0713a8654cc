/*
 * Fills MealActivity's three view fields from a root view and sends clicks on both labels to
 * onViewsClick. The one-argument constructor uses the window's decor view as that root. unbind
 * clears the fields and listeners and may run only once, because a second call finds target null
 * and throws IllegalStateException.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class MealActivity_ViewBinding implements Unbinder {
  private MealActivity target;

  /**
   * These keep the clicked views so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View canReserveView;
  private View reservedView;

  public MealActivity_ViewBinding(MealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MealActivity_ViewBinding(final MealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.canReserve, "field 'canReserve' and method 'onViewsClick'");
    target.canReserve = Utils.castView(view, R.id.canReserve, "field 'canReserve'", AppCompatTextView.class);
    canReserveView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserved, "field 'reserved' and method 'onViewsClick'");
    target.reserved = Utils.castView(view, R.id.reserved, "field 'reserved'", AppCompatTextView.class);
    reservedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MealActivity target = this.target;
    // The null check guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canReserve = null;
    target.reserved = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    canReserveView.setOnClickListener(null);
    canReserveView = null;
    reservedView.setOnClickListener(null);
    reservedView = null;
  }
}

/*
 * Binds MySubAccountActivity's viewPager field to the R.id.viewPager view, searching the window's
 * decor view when no source view is given, and clears that field on unbind.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class MySubAccountActivity_ViewBinding implements Unbinder {
  private MySubAccountActivity target;

  @UiThread
  public MySubAccountActivity_ViewBinding(MySubAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubAccountActivity_ViewBinding(MySubAccountActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubAccountActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

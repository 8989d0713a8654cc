/*
 * Assigns MyLessonActivity's tab layout, banner and pager fields by id from a root view. unbind
 * nulls them and throws if it runs twice.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;

public class MyLessonActivity_ViewBinding implements Unbinder {
  private MyLessonActivity target;

  /**
   * The root defaults to the activity window's decor view.
   */
  public MyLessonActivity_ViewBinding(MyLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLessonActivity_ViewBinding(MyLessonActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.academyBanner = Utils.findRequiredViewAsType(source, R.id.academyBanner, "field 'academyBanner'", BGABanner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyLessonActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.academyBanner = null;
    target.viewPager = null;
  }
}

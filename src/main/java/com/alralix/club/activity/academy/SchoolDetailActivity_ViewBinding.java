/*
 * Connects SchoolDetailActivity's four view fields to the views with matching ids and routes
 * clicks on R.id.iv_back to onViewsClick through a DebouncingOnClickListener. The single-argument
 * constructor uses the window's decor view as the lookup root. unbind nulls the fields and
 * detaches the back listener; it may run only once, because a second call finds target null and
 * throws.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;

public class SchoolDetailActivity_ViewBinding implements Unbinder {
  private SchoolDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailActivity_ViewBinding(final SchoolDetailActivity target, View source) {
    this.target = target;

    View view;
    target.top_text = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'top_text'", AppCompatTextView.class);
    target.schoolBanner = Utils.findRequiredViewAsType(source, R.id.schoolBanner, "field 'schoolBanner'", BGABanner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back view is not stored on the activity; it only needs its click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewsClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_text = null;
    target.schoolBanner = null;
    target.tabLayout = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

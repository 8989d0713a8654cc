/*
 * Connects the fragment's five view fields to views found by id in the source layout, and sets
 * them back to null on unbind. Every lookup is required, so a missing view or a view of the wrong
 * type throws during construction.
 */
package com.alralix.club.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AcademyFragment_ViewBinding implements Unbinder {
  private AcademyFragment target;

  public AcademyFragment_ViewBinding(AcademyFragment target, View source) {
    this.target = target;

    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.academyBanner = Utils.findRequiredViewAsType(source, R.id.academyBanner, "field 'academyBanner'", BGABanner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lessonRecyclerView = Utils.findRequiredViewAsType(source, R.id.lessonRecyclerView, "field 'lessonRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcademyFragment target = this.target;
    // Clearing target to null after the first unbind makes any second call throw here instead of
    // silently setting the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.academyBanner = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.lessonRecyclerView = null;
  }
}

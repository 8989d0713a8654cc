/*
 * Binds the search box and both chip groups into SearchActivity, and routes clicks on the cancel
 * and clearHistory views to onViewsClick. The two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears everything once and throws if it is called
 * again.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.alralix.club.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the cancel view so unbind can remove its listener.
   */
  private View view7f080087;

  /**
   * Holds the clearHistory view for the same reason.
   */
  private View view7f0800a6;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AppCompatEditText.class);
    target.chipGroupHot = Utils.findRequiredViewAsType(source, R.id.chipGroupHot, "field 'chipGroupHot'", ChipGroup.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
    // The description names the target method, so a missing view gives a readable error.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewsClick'");
    view7f080087 = view;
    // DebouncingOnClickListener hands clicks to doClick and drops further clicks until the first
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearHistory, "method 'onViewsClick'");
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.chipGroupHot = null;
    target.chipGroup = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f080087.setOnClickListener(null);
    view7f080087 = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
  }
}

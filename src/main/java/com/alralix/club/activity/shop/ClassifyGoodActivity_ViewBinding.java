/*
 * Connects ClassifyGoodActivity's fields and its onViewsClick handler to views found by id under a
 * root view. The constructor assigns each field. For the six clickable ids it also sets a
 * DebouncingOnClickListener that forwards to onViewsClick, and keeps each of those views so unbind
 * can detach its listener. unbind nulls the activity's fields and the kept views, and throws if
 * called a second time.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassifyGoodActivity_ViewBinding implements Unbinder {
  private ClassifyGoodActivity target;

  /**
   * Kept only so that unbind can remove the click listeners. Three of these ids (ic_back,
   * sortPrice, shop_cart) have no field in the activity.
   */
  private View listShowTypeView;

  private View sortIntegratedView;

  private View sortSalesView;

  private View icBackView;

  private View sortPriceView;

  private View shopCartView;

  public ClassifyGoodActivity_ViewBinding(ClassifyGoodActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyGoodActivity_ViewBinding(final ClassifyGoodActivity target, View source) {
    this.target = target;

    View view;
    target.collapse_toolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapse_toolbar'", CollapsingToolbarLayout.class);
    target.top_text = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'top_text'", AppCompatTextView.class);
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.categoryImage, "field 'categoryImage'", AppCompatImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.goodRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodRecyclerView, "field 'goodRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click listener. The description string is what the
    // error names if the view is missing or castView finds the wrong type.
    view = Utils.findRequiredView(source, R.id.listShowType, "field 'listShowType' and method 'onViewsClick'");
    target.listShowType = Utils.castView(view, R.id.listShowType, "field 'listShowType'", AppCompatImageView.class);
    listShowTypeView = view;
    // Debouncing ignores further clicks until a re-enable posted to the main thread runs, so a
    // quick double tap on a sort label triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortIntegrated, "field 'sortIntegrated' and method 'onViewsClick'");
    target.sortIntegrated = Utils.castView(view, R.id.sortIntegrated, "field 'sortIntegrated'", AppCompatTextView.class);
    sortIntegratedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortSales, "field 'sortSales' and method 'onViewsClick'");
    target.sortSales = Utils.castView(view, R.id.sortSales, "field 'sortSales'", AppCompatTextView.class);
    sortSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.sortPriceText = Utils.findRequiredViewAsType(source, R.id.sortPriceText, "field 'sortPriceText'", AppCompatTextView.class);
    target.sortPriceImage = Utils.findRequiredViewAsType(source, R.id.sortPriceImage, "field 'sortPriceImage'", AppCompatImageView.class);
    target.no_data_layout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", AppCompatImageView.class);
    target.no_data_msg = Utils.findRequiredViewAsType(source, R.id.no_data_msg, "field 'no_data_msg'", AppCompatTextView.class);
    // Bound only for the click, since the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewsClick'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortPrice, "method 'onViewsClick'");
    sortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart, "method 'onViewsClick'");
    shopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapse_toolbar = null;
    target.top_text = null;
    target.categoryImage = null;
    target.refreshLayout = null;
    target.goodRecyclerView = null;
    target.listShowType = null;
    target.sortIntegrated = null;
    target.sortSales = null;
    target.sortPriceText = null;
    target.sortPriceImage = null;
    target.no_data_layout = null;
    target.no_data_image = null;
    target.no_data_msg = null;

    // Removing the listeners drops the anonymous listeners that hold the activity as target, so
    // the views no longer reference it.
    listShowTypeView.setOnClickListener(null);
    listShowTypeView = null;
    sortIntegratedView.setOnClickListener(null);
    sortIntegratedView = null;
    sortSalesView.setOnClickListener(null);
    sortSalesView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    sortPriceView.setOnClickListener(null);
    sortPriceView = null;
    shopCartView.setOnClickListener(null);
    shopCartView = null;
  }
}

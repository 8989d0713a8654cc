/*
 * Connects GoodListActivity's annotated fields and its click handler to views found under a layout
 * root, and undoes that in unbind. The constructor looks up each required view by id and assigns
 * it to the matching field; for the seven clickable ids it also keeps the view and sets a listener
 * that forwards to onViewsClick. unbind clears every field and listener and may run only once.
 */
package com.alralix.club.activity.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The target is held only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class GoodListActivity_ViewBinding implements Unbinder {
  private GoodListActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; ic_back, ll_search and sortPrice
   * have no field in the activity, so these are their only references.
   */
  private View listShowTypeView;
  private View sortIntegratedView;
  private View sortSalesView;
  private View shopCartView;
  private View icBackView;
  private View llSearchView;
  private View sortPriceView;

  public GoodListActivity_ViewBinding(GoodListActivity activity) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  public GoodListActivity_ViewBinding(final GoodListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.searchKeyword = Utils.findRequiredViewAsType(source, R.id.searchKeyword, "field 'searchKeyword'", AppCompatTextView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.goodRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodRecyclerView, "field 'goodRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.listShowType, "field 'listShowType' and method 'onViewsClick'");
    target.listShowType = Utils.castView(view, R.id.listShowType, "field 'listShowType'", AppCompatImageView.class);
    listShowTypeView = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it after the
    // current one, so a fast double tap reaches onViewsClick only once.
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
    view = Utils.findRequiredView(source, R.id.shop_cart, "field 'mImageViewShopCart' and method 'onViewsClick'");
    target.mImageViewShopCart = Utils.castView(view, R.id.shop_cart, "field 'mImageViewShopCart'", AppCompatImageView.class);
    shopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // no_data_layout is declared as a plain View, so it needs no typed lookup.
    target.no_data_layout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", AppCompatImageView.class);
    target.no_data_msg = Utils.findRequiredViewAsType(source, R.id.no_data_msg, "field 'no_data_msg'", AppCompatTextView.class);
    // These three ids bind only the click method; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewsClick'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewsClick'");
    llSearchView = view;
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
  }

  @Override
  public void unbind() {
    GoodListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity keeps no view references after unbind.
    target.searchKeyword = null;
    target.main_layout = null;
    target.refreshLayout = null;
    target.goodRecyclerView = null;
    target.listShowType = null;
    target.sortIntegrated = null;
    target.sortSales = null;
    target.sortPriceText = null;
    target.sortPriceImage = null;
    target.mImageViewShopCart = null;
    target.no_data_layout = null;
    target.no_data_image = null;
    target.no_data_msg = null;

    // Removes the listeners from the stored views so they no longer call back into the activity.
    listShowTypeView.setOnClickListener(null);
    listShowTypeView = null;
    sortIntegratedView.setOnClickListener(null);
    sortIntegratedView = null;
    sortSalesView.setOnClickListener(null);
    sortSalesView = null;
    shopCartView.setOnClickListener(null);
    shopCartView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    sortPriceView.setOnClickListener(null);
    sortPriceView = null;
  }
}

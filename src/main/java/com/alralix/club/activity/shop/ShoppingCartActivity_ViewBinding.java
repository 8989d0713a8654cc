/*
 * Looks up each view the cart activity uses by id, assigns it to the activity's fields, and
 * attaches click listeners that forward the select-all, settlement and browse views to
 * onViewsClick. Each lookup fails with an exception if the view is missing or has the wrong type.
 * unbind undoes all of this once.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Kept so unbind can detach the listeners; the browse button has no field on the activity, so
   * this is its only reference.
   */
  private View selectAllBtnView;

  private View settlementBtnView;

  private View buyBtnView;

  /**
   * With no explicit root, views are looked up under the activity window's decor view.
   */
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.shoppingCarTotalNum = Utils.findRequiredViewAsType(source, R.id.shoppingCarTotalNum, "field 'shoppingCarTotalNum'", AppCompatTextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onViewsClick'");
    target.select_all = Utils.castView(view, R.id.select_all, "field 'select_all'", AppCompatCheckBox.class);
    selectAllBtnView = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewsClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    target.rv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'rv_shopping_cart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.settlement, "field 'settlement' and method 'onViewsClick'");
    target.settlement = Utils.castView(view, R.id.settlement, "field 'settlement'", AppCompatTextView.class);
    settlementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    target.cart_layout = Utils.findRequiredView(source, R.id.cart_layout, "field 'cart_layout'");
    target.cart_no_layout = Utils.findRequiredView(source, R.id.cart_no_layout, "field 'cart_no_layout'");
    view = Utils.findRequiredView(source, R.id.buyBtn, "method 'onViewsClick'");
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingCarTotalNum = null;
    target.totalPrice = null;
    target.select_all = null;
    target.rv_shopping_cart = null;
    target.settlement = null;
    target.cart_layout = null;
    target.cart_no_layout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    selectAllBtnView.setOnClickListener(null);
    selectAllBtnView = null;
    settlementBtnView.setOnClickListener(null);
    settlementBtnView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}

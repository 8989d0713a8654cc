/*
 * Connects GoodDetailActivity to its layout: it looks up the pager and favourite icon and stores
 * them in the activity's fields. It also gives five buttons a debounced click listener that
 * forwards every tap to onViewsClick, where the view id decides what happens. unbind undoes all of
 * this once, and keeps the button views in fields only so it can detach them.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  private GoodDetailActivity target;

  private View view7f0801d7;

  private View view7f0801dd;

  private View view7f080204;

  private View view7f080053;

  private View view7f080081;

  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // With no root view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing from the layout or the view has a different type, so
    // the layout and these fields must stay in step.
    target.goodDetailViewPager = Utils.findRequiredViewAsType(source, R.id.goodDetailViewPager, "field 'goodDetailViewPager'", ViewPager.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewsClick'");
    view7f0801d7 = view;
    // DebouncingOnClickListener drops a tap that comes right after another, which keeps one quick
    // double tap from, for example, opening LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_collection, "method 'onViewsClick'");
    view7f0801dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "method 'onViewsClick'");
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addToShoppingCart, "method 'onViewsClick'");
    view7f080053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNow, "method 'onViewsClick'");
    view7f080081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    // A second unbind fails here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodDetailViewPager = null;
    target.iv_collect = null;

    // Removing each listener breaks the link from the view to the activity, so a view that lives
    // longer does not keep the activity alive.
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f080053.setOnClickListener(null);
    view7f080053 = null;
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
  }
}

/*
 * Wires VipActivity's nine view fields to views by id and sends clicks on the calculator and buy
 * views to onViewsClick through debouncing listeners, which is how the switch in onViewsClick
 * receives both ids. The single-argument constructor searches the window's decor view. unbind
 * nulls every field and removes both listeners, and a second call throws because target is already
 * null.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * calculatorView and vipBuyView keep the clickable views so unbind can clear their listeners
   * after the activity's fields are nulled.
   */
  private View calculatorView;

  private View vipBuyView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", AppCompatImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", AppCompatTextView.class);
    target.vip_name = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vip_name'", AppCompatTextView.class);
    target.vip_type_name = Utils.findRequiredViewAsType(source, R.id.vip_type_name, "field 'vip_type_name'", AppCompatTextView.class);
    // Looked up once as a plain View so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.calculator, "field 'calculator' and method 'onViewsClick'");
    target.calculator = Utils.castView(view, R.id.calculator, "field 'calculator'", AppCompatImageView.class);
    calculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.combo_price = Utils.findRequiredViewAsType(source, R.id.combo_price, "field 'combo_price'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.vipBuy, "field 'vipBuy' and method 'onViewsClick'");
    target.vipBuy = Utils.castView(view, R.id.vipBuy, "field 'vipBuy'", MaterialButton.class);
    vipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.vip_intro = Utils.findRequiredViewAsType(source, R.id.vip_intro, "field 'vip_intro'", AppCompatTextView.class);
    target.vipImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.vipImageRecyclerView, "field 'vipImageRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_avatar = null;
    target.user_name = null;
    target.vip_name = null;
    target.vip_type_name = null;
    target.calculator = null;
    target.combo_price = null;
    target.vipBuy = null;
    target.vip_intro = null;
    target.vipImageRecyclerView = null;

    calculatorView.setOnClickListener(null);
    calculatorView = null;
    vipBuyView.setOnClickListener(null);
    vipBuyView = null;
  }
}

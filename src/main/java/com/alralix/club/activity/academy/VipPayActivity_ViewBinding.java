/*
 * Binds VipPayActivity's layout views into its fields and routes clicks on the pay button and the
 * two payment rows to onViewsClick, wrapping each in a debouncing listener. The one-argument
 * constructor uses the window's decor view as the lookup root. unbind clears the fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;

public class VipPayActivity_ViewBinding implements Unbinder {
  private VipPayActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view7f0802a2;

  private View view7f0802de;

  private View view7f0802e8;

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // Looks views up from the whole decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    this.target = target;

    View view;
    target.order_title = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'order_title'", AppCompatTextView.class);
    target.order_amount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'order_amount'", AppCompatTextView.class);
    target.alipayCheckBox = Utils.findRequiredViewAsType(source, R.id.alipayCheckBox, "field 'alipayCheckBox'", AppCompatCheckBox.class);
    target.weChatCheckBox = Utils.findRequiredViewAsType(source, R.id.weChatCheckBox, "field 'weChatCheckBox'", AppCompatCheckBox.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", AppCompatEditText.class);
    // The pay view is needed both as a field and as a click source, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewsClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", MaterialButton.class);
    view7f0802a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewsClick'");
    view7f0802de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewsClick'");
    view7f0802e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewsClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_title = null;
    target.order_amount = null;
    target.alipayCheckBox = null;
    target.weChatCheckBox = null;
    target.code = null;
    target.pay = null;

    // Clearing each listener drops its reference to the activity, which the listener captured as
    // target.
    view7f0802a2.setOnClickListener(null);
    view7f0802a2 = null;
    view7f0802de.setOnClickListener(null);
    view7f0802de = null;
    view7f0802e8.setOnClickListener(null);
    view7f0802e8 = null;
  }
}

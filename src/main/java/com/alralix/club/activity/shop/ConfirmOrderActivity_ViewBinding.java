/*
 * Wires ConfirmOrderActivity's views by id: it fills the annotated fields and routes clicks on the
 * commit button, address row and payment row to onViewsClick. unbind undoes all of this once, and
 * a second call throws.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View commitOrderView;

  private View llAddressView;

  private View llPayNameView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type; the quoted text names the field
    // in that error.
    target.ud_name = Utils.findRequiredViewAsType(source, R.id.ud_name, "field 'ud_name'", AppCompatTextView.class);
    target.ud_mobile = Utils.findRequiredViewAsType(source, R.id.ud_mobile, "field 'ud_mobile'", AppCompatTextView.class);
    target.ud_address = Utils.findRequiredViewAsType(source, R.id.ud_address, "field 'ud_address'", AppCompatTextView.class);
    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderRecyclerView, "field 'orderRecyclerView'", RecyclerView.class);
    target.tv_invoice_title = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'tv_invoice_title'", AppCompatTextView.class);
    target.goodsTotalAmount = Utils.findRequiredViewAsType(source, R.id.goodsTotalAmount, "field 'goodsTotalAmount'", AppCompatTextView.class);
    target.orderSelFreightAmount = Utils.findRequiredViewAsType(source, R.id.orderSelFreightAmount, "field 'orderSelFreightAmount'", AppCompatTextView.class);
    target.orderSelMoneyAmount = Utils.findRequiredViewAsType(source, R.id.orderSelMoneyAmount, "field 'orderSelMoneyAmount'", AppCompatTextView.class);
    target.tv_pay_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tv_pay_name'", AppCompatTextView.class);
    View view;
    // commitOrder is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.commitOrder, "field 'commitOrder' and method 'onViewsClick'");
    target.commitOrder = Utils.castView(view, R.id.commitOrder, "field 'commitOrder'", AppCompatButton.class);
    commitOrderView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a fast double tap does not
    // submit the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // ll_address has no field; the view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewsClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_name, "method 'onViewsClick'");
    llPayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.ud_name = null;
    target.ud_mobile = null;
    target.ud_address = null;
    target.orderRecyclerView = null;
    target.tv_invoice_title = null;
    target.goodsTotalAmount = null;
    target.orderSelFreightAmount = null;
    target.orderSelMoneyAmount = null;
    target.tv_pay_name = null;
    target.commitOrder = null;

    // Detaching listeners drops the views' references to the activity after unbind.
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llPayNameView.setOnClickListener(null);
    llPayNameView = null;
  }
}

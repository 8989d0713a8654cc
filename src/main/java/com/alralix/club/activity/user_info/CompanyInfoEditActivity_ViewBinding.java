/*
 * Binds CompanyInfoEditActivity's three input fields, two buttons and mark view by id, and sends
 * clicks on both buttons to onViewsClick. Each lookup fails at bind time if the view is missing or
 * has the wrong type. The two clickable views are also kept here so unbind can remove their
 * listeners after the activity's own references are cleared.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;

public class CompanyInfoEditActivity_ViewBinding implements Unbinder {
  private CompanyInfoEditActivity target;

  private View searchBtnView;
  private View confirmBtnView;

  @UiThread
  public CompanyInfoEditActivity_ViewBinding(CompanyInfoEditActivity target) {
    // Searches the activity's decor view, so a view anywhere in its window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoEditActivity_ViewBinding(final CompanyInfoEditActivity target, View source) {
    this.target = target;

    View view;
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", AppCompatEditText.class);
    target.companyCode = Utils.findRequiredViewAsType(source, R.id.companyCode, "field 'companyCode'", AppCompatEditText.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddress, "field 'companyAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onViewsClick'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", MaterialButton.class);
    searchBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewsClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewsClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", MaterialButton.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoEditActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.companyCode = null;
    target.companyAddress = null;
    target.searchBtn = null;
    target.confirmBtn = null;
    target.mark = null;

    // The kept views are needed here because the activity fields pointing at these buttons were
    // already nulled above.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}

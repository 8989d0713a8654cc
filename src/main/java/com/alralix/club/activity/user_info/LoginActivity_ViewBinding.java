/*
 * Connects LoginActivity to its layout. The constructor looks up each required view and assigns
 * the five annotated fields. It also gives six views a debouncing click listener that forwards to
 * onViewsClick. Those six views are kept here so unbind can detach their listeners, and unbind
 * clears the activity's fields.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private LoginActivity target;

  private View viewSendCode;
  private View viewIcBack;
  private View viewLoginBtn;
  private View viewLoginByShanyan;
  private View viewLoginBySms;
  private View viewAgreement;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", AppCompatEditText.class);
    // sendCodeTextView is both a field and a click source, so it is found once and cast; the
    // description string names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.sendCodeTextView, "field 'sendCodeTextView' and method 'onViewsClick'");
    target.sendCodeTextView = Utils.castView(view, R.id.sendCodeTextView, "field 'sendCodeTextView'", AppCompatTextView.class);
    viewSendCode = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap reaches
    // onViewsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", AppCompatEditText.class);
    target.login_sms_image = Utils.findRequiredViewAsType(source, R.id.login_sms_image, "field 'login_sms_image'", AppCompatImageView.class);
    target.login_sms_text = Utils.findRequiredViewAsType(source, R.id.login_sms_text, "field 'login_sms_text'", AppCompatTextView.class);
    // The remaining click sources are not fields, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewsClick'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onViewsClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loginByShanyan, "method 'onViewsClick'");
    viewLoginByShanyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loginBySms, "method 'onViewsClick'");
    viewLoginBySms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewsClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of running on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.sendCodeTextView = null;
    target.codeEditText = null;
    target.login_sms_image = null;
    target.login_sms_text = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewLoginByShanyan.setOnClickListener(null);
    viewLoginByShanyan = null;
    viewLoginBySms.setOnClickListener(null);
    viewLoginBySms = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}

/*
 * Binds SettingActivity to its layout. The constructor fills the three annotated fields from
 * required views under the root and attaches debouncing listeners to six views that all forward to
 * onViewsClick. exitLogin is both stored as a field and given a listener. unbind reverses this,
 * nulling the fields and listeners, and may run only once.
 */
package com.alralix.club.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131231179;

  private View view2131231228;

  private View view2131231198;

  private View view2131231175;

  private View view2131231218;

  private View view2131231008;

  /**
   * The root is the window's decor view, so setContentView must have run first.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // is not the requested class, so the layout and field types must agree.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cacheSize, "field 'cacheSize'", AppCompatTextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", AppCompatTextView.class);
    // One lookup serves both the field and the listener for exitLogin. castView checks that its
    // type is MaterialButton.
    view = Utils.findRequiredView(source, R.id.exitLogin, "field 'exitLogin' and method 'onViewsClick'");
    target.exitLogin = Utils.castView(view, R.id.exitLogin, "field 'exitLogin'", MaterialButton.class);
    view2131231179 = view;
    // Every listener calls the same onViewsClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewsClick'");
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'onViewsClick'");
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewsClick'");
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewsClick'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_version, "method 'onViewsClick'");
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's view fields can
    // still be nulled afterward. A second call finds null and throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheSize = null;
    target.version = null;
    target.exitLogin = null;

    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
  }
}

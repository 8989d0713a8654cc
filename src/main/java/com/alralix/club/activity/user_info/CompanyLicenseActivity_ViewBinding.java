/*
 * Binds CompanyLicenseActivity's preview image and upload button, and sends clicks on the upload
 * button and the chooseLicense view to onViewsClick. unbind clears the activity's fields and
 * removes both click listeners.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;

public class CompanyLicenseActivity_ViewBinding implements Unbinder {
  private CompanyLicenseActivity target;

  private View uploadView;
  /**
   * chooseLicense is bound only for its click and has no activity field, so this reference exists
   * solely so unbind can remove its listener.
   */
  private View chooseLicenseView;

  @UiThread
  public CompanyLicenseActivity_ViewBinding(CompanyLicenseActivity target) {
    // Searches the activity's decor view, so views anywhere in its window are bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyLicenseActivity_ViewBinding(final CompanyLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.chooseImage = Utils.findRequiredViewAsType(source, R.id.chooseImage, "field 'chooseImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewsClick'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", MaterialButton.class);
    uploadView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot start two uploads
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseLicense, "method 'onViewsClick'");
    chooseLicenseView = view;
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
    CompanyLicenseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseImage = null;
    target.upload = null;

    // Listeners are removed through the kept views, since the activity's fields were nulled just
    // above and chooseLicense never had one.
    uploadView.setOnClickListener(null);
    uploadView = null;
    chooseLicenseView.setOnClickListener(null);
    chooseLicenseView = null;
  }
}

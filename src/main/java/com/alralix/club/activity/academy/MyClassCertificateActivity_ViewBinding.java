/*
 * Assigns MyClassCertificateActivity's six view fields by id from a root view, which is the
 * window's decor view when the one-argument constructor is used. No click listeners are attached.
 * unbind nulls every field and throws IllegalStateException if called a second time.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class MyClassCertificateActivity_ViewBinding implements Unbinder {
  private MyClassCertificateActivity target;

  public MyClassCertificateActivity_ViewBinding(MyClassCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the stated class; the message
   * names the field.
   */
  public MyClassCertificateActivity_ViewBinding(MyClassCertificateActivity target, View source) {
    this.target = target;

    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", AppCompatTextView.class);
    target.studyNum = Utils.findRequiredViewAsType(source, R.id.studyNum, "field 'studyNum'", AppCompatTextView.class);
    target.studentID = Utils.findRequiredViewAsType(source, R.id.studentID, "field 'studentID'", AppCompatTextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MyClassCertificateActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_avatar = null;
    target.userName = null;
    target.companyName = null;
    target.studyNum = null;
    target.studentID = null;
    target.qrCode = null;
  }
}

/*
 * Butter Knife binding for AddSubAccountActivity: the constructor looks up each annotated view by
 * id under a root view and assigns it to the activity's fields, and unbind clears them again. The
 * required-view lookups throw with the field's name when a view is missing or has the wrong type.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;

public class AddSubAccountActivity_ViewBinding implements Unbinder {
  private AddSubAccountActivity target;

  @UiThread
  public AddSubAccountActivity_ViewBinding(AddSubAccountActivity target) {
    // The decor view is used as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubAccountActivity_ViewBinding(AddSubAccountActivity target, View source) {
    this.target = target;

    target.bindNum = Utils.findRequiredViewAsType(source, R.id.bindNum, "field 'bindNum'", AppCompatTextView.class);
    target.ll_userName = Utils.findRequiredView(source, R.id.ll_userName, "field 'll_userName'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubAccountActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindNum = null;
    target.ll_userName = null;
    target.userName = null;
    target.line = null;
    target.phone = null;
    target.recyclerView = null;
    target.commit = null;
  }
}

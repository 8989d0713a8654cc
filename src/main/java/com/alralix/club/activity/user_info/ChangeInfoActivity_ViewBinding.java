/*
 * Binds the edit box and prompt text view of a ChangeInfoActivity from a view tree and nulls them
 * on unbind. Unbinding a second time throws.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class ChangeInfoActivity_ViewBinding implements Unbinder {
  private ChangeInfoActivity target;

  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target, View source) {
    this.target = target;

    // Both views are required; findRequiredViewAsType throws if the layout lacks either id.
    target.et_changeInfo = Utils.findRequiredViewAsType(source, R.id.et_changeInfo, "field 'et_changeInfo'", AppCompatEditText.class);
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.promptMsg, "field 'promptMsg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChangeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.et_changeInfo = null;
    target.promptMsg = null;
  }
}

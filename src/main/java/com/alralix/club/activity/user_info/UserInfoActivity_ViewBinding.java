/*
 * Binds UserInfoActivity's views and click handlers by resource id, and later releases them. The
 * constructor finds each required view and assigns the seven view fields. It also puts a
 * debouncing listener on the avatar and six rows, and each listener calls onViewsClick. Those
 * clickable views are kept so unbind can remove their listeners. unbind works once; a second call
 * throws.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View userHeadView;
  private View userSexView;
  private View userPhoneView;
  private View userNickNameView;
  private View userFaceView;
  private View userAddressView;
  private View userSubAccountView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // userHead is both a field and a click target, so one lookup serves both; findRequiredView
    // throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.userHead, "field 'userHead' and method 'onViewsClick'");
    target.userHead = Utils.castView(view, R.id.userHead, "field 'userHead'", AppCompatImageView.class);
    userHeadView = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap opens a
    // single popup or activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // Display-only views get no listener.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.userPhoneTop = Utils.findRequiredViewAsType(source, R.id.userPhoneTop, "field 'userPhoneTop'", AppCompatTextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", AppCompatTextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.userSex, "field 'userSex'", AppCompatTextView.class);
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.userNickName, "field 'userNickName'", AppCompatTextView.class);
    target.userFace = Utils.findRequiredViewAsType(source, R.id.userFace, "field 'userFace'", AppCompatTextView.class);
    // The rows are looked up only to receive clicks; no field of the activity holds them.
    view = Utils.findRequiredView(source, R.id.ll_user_sex, "method 'onViewsClick'");
    userSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_phone, "method 'onViewsClick'");
    userPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_nick_name, "method 'onViewsClick'");
    userNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_face, "method 'onViewsClick'");
    userFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_address, "method 'onViewsClick'");
    userAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_sub_account, "method 'onViewsClick'");
    userSubAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails at once, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, so the activity must not use them after
    // unbind.
    target.userHead = null;
    target.userName = null;
    target.userPhoneTop = null;
    target.userPhone = null;
    target.userSex = null;
    target.userNickName = null;
    target.userFace = null;

    userHeadView.setOnClickListener(null);
    userHeadView = null;
    userSexView.setOnClickListener(null);
    userSexView = null;
    userPhoneView.setOnClickListener(null);
    userPhoneView = null;
    userNickNameView.setOnClickListener(null);
    userNickNameView = null;
    userFaceView.setOnClickListener(null);
    userFaceView = null;
    userAddressView.setOnClickListener(null);
    userAddressView = null;
    userSubAccountView.setOnClickListener(null);
    userSubAccountView = null;
  }
}

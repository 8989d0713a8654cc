/*
 * Binds ShippingAddressActivity's six view fields to the views with matching ids under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as root, so the activity's layout must already be set. Each lookup goes through Butterknife's
 * findRequiredView helpers, which throw when an id is missing or the view has the wrong type,
 * quoting the field name in the message. unbind can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    // Delegates with the decor view, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.addressRecyclerView, "field 'addressRecyclerView'", SwipeRecyclerView.class);
    target.addNewAddress = Utils.findRequiredViewAsType(source, R.id.addNewAddress, "field 'addNewAddress'", AppCompatImageButton.class);
    // Found as a plain View with no type cast, since the field is declared as View.
    target.no_data_layout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", AppCompatImageView.class);
    target.no_data_msg = Utils.findRequiredViewAsType(source, R.id.no_data_msg, "field 'no_data_msg'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressActivity target = this.target;
    // A second unbind finds the target already cleared and fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.addressRecyclerView = null;
    target.addNewAddress = null;
    target.no_data_layout = null;
    target.no_data_image = null;
    target.no_data_msg = null;
  }
}

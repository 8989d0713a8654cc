/*
 * Binds ShopWebActivity's webView field to the WebView with id webView, searching the decor view
 * by default, and nulls the field in unbind. A second unbind throws IllegalStateException.
 */
package com.alralix.club.activity.shop;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class ShopWebActivity_ViewBinding implements Unbinder {
  private ShopWebActivity target;

  @UiThread
  public ShopWebActivity_ViewBinding(ShopWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopWebActivity_ViewBinding(ShopWebActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

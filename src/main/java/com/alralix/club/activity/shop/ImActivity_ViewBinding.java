/*
 * Finds the WebView in the activity's layout, stores it in ImActivity.webView and nulls it again
 * on unbind.
 */
package com.alralix.club.activity.shop;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class ImActivity_ViewBinding implements Unbinder {
  private ImActivity target;

  public ImActivity_ViewBinding(ImActivity target) {
    // With no source view given, the lookup searches the window's decor view, which is the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ImActivity_ViewBinding(ImActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ImActivity target = this.target;
    // unbind may run only once; a second call throws because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

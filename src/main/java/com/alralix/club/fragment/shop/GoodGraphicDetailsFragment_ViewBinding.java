/*
 * Binds and releases the fragment's ItemWebView. The constructor finds R.id.webView under the
 * given root and assigns it to the fragment, failing if it is absent or not an ItemWebView; unbind
 * clears it.
 */
package com.alralix.club.fragment.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.moon.baselibrary.widget.ItemWebView;

public class GoodGraphicDetailsFragment_ViewBinding implements Unbinder {
    private GoodGraphicDetailsFragment target;

    public GoodGraphicDetailsFragment_ViewBinding(GoodGraphicDetailsFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ItemWebView.class);
    }

    @Override
    public void unbind() {
        GoodGraphicDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any further unbind call throw instead of repeating.
        this.target = null;

        target.webView = null;
    }
}

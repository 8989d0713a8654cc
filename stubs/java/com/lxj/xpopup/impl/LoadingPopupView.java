// Stand-in for XPopup (com.lxj.xpopup, 1.8.x androidx API); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.CenterPopupView;

/** A spinning progress box in the middle (layout _xpopup_center_impl_loading). */
public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_center_impl_loading;
    }
}

// Stand-in for XPopup (com.lxj.xpopup, 1.8.x androidx API); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupType;

/** Content along the bottom edge, full width. */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context, PopupType.Bottom);
    }
}

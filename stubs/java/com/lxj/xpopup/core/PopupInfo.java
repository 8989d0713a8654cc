// Stand-in for XPopup (com.lxj.xpopup, 1.8.x androidx API); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Options chosen on XPopup.Builder; a popup shown without a builder uses these defaults. */
public class PopupInfo {
    /** Null lets the popup's own class choose the placement. */
    public PopupType popupType;
    /** Confirm, input and list popups close themselves after their listener ran. */
    public boolean autoDismiss = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    /** Anchor of an AttachView popup. */
    public View atView;
    public XPopupCallback xPopupCallback;
}

// Stand-in for XPopup (com.lxj.xpopup, 1.8.x androidx API); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.lxj.xpopup.enums;

/** Where a popup's content is placed over the activity. */
public enum PopupType {
    Center, Bottom, AttachView, FullScreen
}

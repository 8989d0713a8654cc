// Stand-in for XPopup (com.lxj.xpopup, 1.8.x androidx API); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

/** Told the real position each time the image viewer pages to another image. */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}

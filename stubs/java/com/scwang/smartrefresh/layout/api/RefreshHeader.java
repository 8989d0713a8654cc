// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); no registry serves that
// version. Own code written from the app's callers, with only the members they use.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    View getView();

    /** colors[0] is the background, colors[1] the foreground. */
    void setPrimaryColors(int... colors);

    /** The content is offset by offset pixels (maxOffset at most); x is the finger's x. */
    void onMoving(int offset, int maxOffset, float x);

    void onRefreshing(boolean refreshing);
}

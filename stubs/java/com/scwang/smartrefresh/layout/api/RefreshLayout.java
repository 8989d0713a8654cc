// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); no registry serves that
// version. Own code written from the app's callers, with only the members they use.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setEnableRefresh(boolean enabled);

    /** Also turns load-more back on after finishLoadMoreWithNoMoreData(). */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refreshing or loading state. */
    RefreshLayout closeHeaderOrFooter();

    /** Ends loading and turns load-more off until setEnableLoadMore(true). */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts refreshing as a pull-down would; false when refreshing can't start now. */
    boolean autoRefresh();

    /** Starts loading more as a pull-up would; false when loading can't start now. */
    boolean autoLoadMore();
}

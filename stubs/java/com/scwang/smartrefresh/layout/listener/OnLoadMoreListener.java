// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); no registry serves that
// version. Own code written from the app's callers, with only the members they use.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

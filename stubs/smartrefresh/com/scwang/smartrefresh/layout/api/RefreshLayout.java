// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (library not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}

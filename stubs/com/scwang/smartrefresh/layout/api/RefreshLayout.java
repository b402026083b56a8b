// Stand-in for SmartRefreshLayout's RefreshLayout interface: the calls the screens make on a refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    void setEnableLoadMore(boolean enabled);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /**
     * 显示刷新并回调 onRefresh
     */
    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();
}

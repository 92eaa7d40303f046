// Replacement for the v1 API of SmartRefreshLayout (com.scwang.smartrefresh.layout), written from this
// app's callers. The served v2 kernel (refresh-layout-kernel 2.0.5) cannot do the work: its classes are
// built on the old support library (android.support.v4.view.NestedScrollingParent), which is not here.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * What the app's code calls on a pull-to-refresh layout; the view is
 * com.scwang.smartrefresh.layout.SmartRefreshLayout.
 */
public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether reaching the end of the content starts loading more by itself. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh in progress. */
    RefreshLayout finishRefresh();

    /** Ends the load-more in progress. */
    RefreshLayout finishLoadMore();

    /** Ends the load-more in progress and loads no more until resetNoMoreData. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    /** The layout itself, as a view. */
    ViewGroup getLayout();
}

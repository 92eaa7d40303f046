// Replacement for the v1 API of SmartRefreshLayout (com.scwang.smartrefresh.layout), written from this
// app's callers. The served v2 kernel (refresh-layout-kernel 2.0.5) cannot do the work: its classes are
// built on the old support library (android.support.v4.view.NestedScrollingParent), which is not here.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the content reaches its end (or is pulled up) and more should be loaded.
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

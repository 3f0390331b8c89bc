// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the refresh layout as the
// app's screens use it, written from their calls.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that calls its listeners when the user pulls its content down (refresh) or up (load
 * more); the listener's work ends with finishRefresh / finishLoadMore.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends a refresh: the header shows that it is done and slides back. */
    RefreshLayout finishRefresh();

    /** Ends a load-more: the footer slides back. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more and marks that there is no more data, so pulling up loads nothing. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Colours of the header and footer: the background, then the text (white if not given). */
    RefreshLayout setPrimaryColorsId(@ColorRes int... colorIds);
}

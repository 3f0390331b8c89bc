// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): called when a pull up is
// released past the footer.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

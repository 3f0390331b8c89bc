// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): called when a pull down
// is released past the header.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the states the layout
// passes to its header and footer.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, NoMoreData
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): what a load-more footer
// is to the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown below the content while it is pulled up and while more is loading. */
public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshState state);

    void setPrimaryColors(int... colors);
}

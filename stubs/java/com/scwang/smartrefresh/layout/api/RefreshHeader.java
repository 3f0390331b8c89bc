// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): what a refresh header is
// to the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown above the content while it is pulled down and while it refreshes. */
public interface RefreshHeader {

    View getView();

    void onStateChanged(RefreshState state);

    void setPrimaryColors(int... colors);
}

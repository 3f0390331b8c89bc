/*
 * Fragment version of the empty-list activity. It links the empty_view found in mRootView to the
 * list, registers "refreshData" as the reload method name and forwards scroll-state changes to
 * onListScroll. Unlike the activity it does not force a presenter; isNeedNetwork is left to the
 * subclass.
 */
package com.velletor.niuren.view;

import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;

/**
 * 用于 ListView为唯一 内容且空屏区域与ListView重合
 */

public abstract class BaseWithEmptyListViewFragment extends BaseFragment {
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @Override
    protected void initThis() {
        ListEmptyView mLevEmptyView = (ListEmptyView) mRootView.findViewById(R.id.empty_view);
        // If either view is missing, neither the empty view nor the scroll hook is set up.
        if (mLvConntainer != null && mLevEmptyView != null) {
            mLvConntainer.setEmptyView(mLevEmptyView);
            mLevEmptyView.bindReLoadMethod(this, "refreshData");
            mLvConntainer.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    // Runs when scrolling starts, flings or stops, not on each change of position.
                    onListScroll();
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }
    }


    public abstract void requestData();

    protected void onListScroll() {
    }
}

/*
 * Base activity for screens whose only content is a list inside a refresh layout, with an empty
 * view over the same area. It always asks for a presenter and links the layout's empty_view to the
 * list, with "refreshData" as the reload method name. It calls onListScroll on every scroll-state
 * change, and subclasses implement requestData.
 */
package com.velletor.niuren.view;

import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;

/**
 * 适用于 ListView 为唯一的Content内容且空屏与ListView高度一致
 */

public abstract class BaseWithEmptyListViewActivity extends BaseActivity {
    protected ListEmptyView mEmptyView;
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected void initThis() {
        // There are no null checks, so the layout must contain empty_view and lv_conntainer.
        mEmptyView = (ListEmptyView) findViewById(R.id.empty_view);
        mLvConntainer.setEmptyView(mEmptyView);
        mEmptyView.bindReLoadMethod(this, "refreshData");
        mLvConntainer.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                onListScroll();
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    public abstract void requestData();

    protected void onListScroll() {

    }
}

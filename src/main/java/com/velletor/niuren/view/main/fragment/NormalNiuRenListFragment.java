/*
 * Shows a paged list of users from "tenant/tenantList", filtered by a four-category navigation
 * bar, and appends a footer of recommended users once the last page is reached. The first request
 * is deferred until the fragment is both prepared in initThis and visible, and it fires only once;
 * the fragment at position 0 starts it itself. mPage and mMaxPage are shared by refresh,
 * load-more, the filter callback and the response handler. Pull-to-refresh and filter changes
 * restart from page 1, and load-more advances mPage before requesting. A failed response rolls
 * mPage back so the same page is asked for again.
 */
package com.velletor.niuren.view.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TrendsListRequestVo;
import com.velletor.niuren.model.network.response.TenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.customview.custom.FourCategoryNavigationView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.NormalNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释: 牛人动态
 */
public class NormalNiuRenListFragment extends BaseWithEmptyListViewFragment implements FourCategoryNavigationView.OnNavigationItemClickListener {
    /**
     * Adapter for the main list; applyData hands it the whole accumulated mDataList each time.
     */
    private NormalNiuRenListAdapter mAdapter;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_normal_niuren_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mViewIsPrepared is set in initThis, so visibility reported before the views exist is
        // ignored; clearing isFirstLoad stops later visibility changes from reloading.
        if (isVisibleToUser && mViewIsPrepared && isFirstLoad) {
            requestData();
            isFirstLoad = false;
        }
    }

    @Override
    protected boolean isProgressCanCancleable() {
        return false;
    }

    @BindView(R.id.category_view)
    FourCategoryNavigationView category_view;
    private boolean mViewIsPrepared = false;
    private boolean isFirstLoad = true;

    @Override
    protected void initThis() {
        super.initThis();
        mViewIsPrepared = true;
        // The fragment at position 0 starts its first load here instead of waiting for a
        // visibility change, and it also calls setShowProgress(false).
        int position = getArguments().getInt("position");
        if (position == 0) {
            setUserVisibleHint(true);
            setShowProgress(false);
        }
        // Passes ModuleType and "territory" to the bar and registers this fragment, so filter
        // picks arrive in onItemClick.
        category_view.setData(getArguments().getInt("ModuleType"), "territory", this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Calls dimissAll on the category bar when resuming, scrolling and stopping.
        hideCategoryController();
    }

    @Override
    protected void onListScroll() {
        hideCategoryController();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideCategoryController();
    }

    private void hideCategoryController() {
        // category_view is null once the generated binding's unbind has cleared it.
        if (category_view != null) {
            category_view.dimissAll();
        }
    }

    private void initList() {
        mAdapter = new NormalNiuRenListAdapter(mContext, R.layout.item_normal_niuren_list);
        mLvConntainer.setAdapter(mAdapter);


        // Hides the empty view so it does not show before the first response.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state, restarts at page 1 and ends the refresh animation
                // at once, without waiting for the response.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check, e.g. mPage 2 and mMaxPage 3 gives 3,
                // which is requested; a failed response moves it back in onResponse.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    /**
     * Public reload from page 1; unlike the pull-to-refresh handler it leaves the no-more-data
     * state as it is.
     */
    public void refreshData() {
        mPage = 1;
        requestData();
    }

    @Override
    public void requestData() {
        TrendsListRequestVo trendsListRequestVo = new TrendsListRequestVo();
        // The filter fields stay null until the first onItemClick, and the city comes from
        // LoginUtil.getUserAddress().
        trendsListRequestVo.setPageIndex(mPage);
        trendsListRequestVo.setServiceId(getArguments().getInt("ModuleType") + "");
        trendsListRequestVo.setBusinessType(mYeWu);
        trendsListRequestVo.setOrderType(mDingDan);
        trendsListRequestVo.setCityName(LoginUtil.getUserAddress());
        trendsListRequestVo.setAreaName(mWeiZhi);
        getData("tenant/tenantList", getNetWorkManager().tenantList(getParmasMap(trendsListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Undoes the load-more increment on failure, so the next load-more asks for the
                // same page; page 1 is never decremented.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                TenantListResponseVo tenantListResponseVo = JsonUtil.response2Bean(responseVo, TenantListResponseVo.class);
                TenantListResponseVo.DataBean data = tenantListResponseVo.getData();
                if (data != null) {
                    // A response without data leaves the list and mMaxPage unchanged.
                    applyData(data);
                }
                // Called for every response so the load-more footer never stays spinning.
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * mPage is 1-based; mMaxPage is overwritten from pageTotalNum on each successful response.
     */
    private int mPage = 1;
    private int mMaxPage = 1;
    /**
     * Raw list accumulating every loaded page in order.
     */
    private ArrayList mDataList = new ArrayList<>();

    /**
     * Kept so the recommendation footer can be removed before a page-1 reload adds a new one.
     */
    private View mBottomView;

    private void applyData(TenantListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<UserDataBean> userList = data.getTenantList();
        List<UserDataBean> recommendList = data.getRecommendList();

        // Page 1 replaces the list and removes the old footer, so reloading never stacks two
        // footers.
        if (mPage == 1) {
            mDataList.clear();
            if (mBottomView != null) {
                mLvConntainer.removeFooterView(mBottomView);
            }
        }
        mDataList.addAll(userList);
        mAdapter.setData(mDataList);
        // The footer is added only when the page just applied is the last one, e.g. pageTotalNum 2
        // and mPage 2, and only if checkList accepts the recommend list.
        if (mMaxPage == mPage && checkList(recommendList)) {
            mBottomView = View.inflate(mContext, R.layout.layout_tuijian_niuren_fuwu, null);
            ((TextView) mBottomView.findViewById(R.id.tv_more)).setText(R.string.yixiaweituijianniuren);
            ListViewInScroll listViewInScroll = (ListViewInScroll) mBottomView.findViewById(R.id.lv_tuijian);
            // The recommended users get their own adapter inside the footer's nested
            // ListViewInScroll.
            NormalNiuRenListAdapter niuRenListAdapter = new NormalNiuRenListAdapter(mContext, R.layout.item_normal_niuren_list);
            listViewInScroll.setAdapter(niuRenListAdapter);
            niuRenListAdapter.setData(recommendList);
            TextView tv_see_more = (TextView) mBottomView.findViewById(R.id.tv_see_more);
            tv_see_more.setText(R.string.chakantuijianniuren);
            tv_see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the recommended-users screen for the same ModuleType this list was
                    // created with.
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setServiceId(getArguments().getInt("ModuleType"));
                    JumpUtil.startTuiJianNiuRenActivity(mContext, commonExtraData);
                }
            });
            mLvConntainer.addFooterView(mBottomView);
        }
    }

    /**
     * Current filters from the category bar, sent with every request.
     */
    private String mYeWu;
    private String mWeiZhi;
    private String mDingDan;

    @Override
    public void onItemClick(String yewu, String weizhi, String dingdadn) {
        mYeWu = yewu;
        mWeiZhi = weizhi;
        mDingDan = dingdadn;
        // A new filter restarts from page 1 and empties the list right away, so old results are
        // not shown while the request runs.
        mPage = 1;
        mRefreshLayout.setNoMoreData(false);
        mDataList.clear();
        mAdapter.setData(mDataList);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        requestData();
    }
}

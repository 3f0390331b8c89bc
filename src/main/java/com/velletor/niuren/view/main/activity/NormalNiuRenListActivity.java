/*
 * Shows a paged list of providers for one module, filtered by three values from the category bar
 * plus the user's stored city. requestData sends the current page and filters; its response sets
 * mPage and hands the data to applyData, which replaces the rows on page 1 and appends them
 * otherwise. On the last page, applyData adds a recommendation footer when checkList accepts the
 * recommend list. Pull-to-refresh and a category choice restart at page 1, while load-more asks
 * for the next page only while it does not pass mMaxPage. Open category dropdowns are closed on
 * resume, list scroll and stop.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TrendsListRequestVo;
import com.velletor.niuren.model.network.response.TenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.customview.custom.FourCategoryNavigationView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.NormalNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NormalNiuRenListActivity extends BaseWithEmptyListViewActivity implements FourCategoryNavigationView.OnNavigationItemClickListener {
    private View mBottomView;

    private int mPage = 1;
    /**
     * Updated from each response's page total, and load-more compares against it before
     * requesting.
     */
    private int mMaxPage = 1;
    /**
     * The adapter is given this same list, so it is cleared and refilled in place instead of being
     * replaced.
     */
    private ArrayList mDataList = new ArrayList();
    private NormalNiuRenListAdapter mAdapter;
    private int mListType;//列表样式
    private String mYeWu;//业务
    private String mWeiZhi;//位置
    private String mDingDan;//接单

    @BindView(R.id.category_view)
    FourCategoryNavigationView category_view;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_normal_niu_ren_list;
    }

    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initList();
        requestData();
        // The category bar is set up after the first request, and its selections come back through
        // onItemClick.
        category_view.setData(mCommonExtraData.getModuleType(), "territory", this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        hideCategoryController();
    }

    @Override
    protected void onListScroll() {
        hideCategoryController();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideCategoryController();
    }

    /*
     * 是否支持销毁
     * */
    @Override
    protected boolean canCancle() {
        return false;
    }

    private void hideCategoryController() {
        // The null check covers calls made before binding or after unbind.
        if (null != category_view) {
            category_view.dimissAll();
        }
    }

    private void initList() {
        mListType = mCommonExtraData.getModuleType();

        mAdapter = new NormalNiuRenListAdapter(this, R.layout.item_normal_niuren_list);
        mLvConntainer.setAdapter(mAdapter);
        // The empty view is hidden up front so it does not flash before the first response
        // arrives.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // The refresh indicator closes right away instead of waiting for the response, and
                // new rows appear when it lands.
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with mMaxPage 3 and mPage 1, a request for page 2 goes out and
                // mPage returns to 1. With mPage 3, the bump to 4 ends loading with no more data
                // and is left in place until a refresh or filter resets it.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                    // mPage moves to the requested page only when its response arrives.
                    mPage--;
                }
            }
        });
    }

    private void initTitle() {
        TopUtil.setTitle(this, mCommonExtraData.getModuleName());
        TopUtil.setRightImage(this, R.drawable.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startSearchNiuRenActivity(NormalNiuRenListActivity.this, new CommonExtraData());
            }
        });
    }

    @Override
    public void requestData() {
        TrendsListRequestVo trendsListRequestVo = new TrendsListRequestVo();
        trendsListRequestVo.setPageIndex(mPage);
        // The page is captured when the request is built, so the load-more listener's later
        // decrement cannot change which page the response is recorded as.
        final int requestPage = mPage;
        trendsListRequestVo.setServiceId(mCommonExtraData.getModuleType() + "");
        trendsListRequestVo.setBusinessType(mYeWu);
        trendsListRequestVo.setOrderType(mDingDan);
        trendsListRequestVo.setCityName(LoginUtil.getUserAddress());
        trendsListRequestVo.setAreaName(mWeiZhi);

        getData("tenant/tenantList", getNetWorkManager().tenantList(getParmasMap(trendsListRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        TenantListResponseVo tenantListResponseVo = JsonUtil.response2Bean(responseVo, TenantListResponseVo.class);
                        TenantListResponseVo.DataBean dataBean = tenantListResponseVo.getData();
                        // A response without data leaves mPage and the list unchanged but still
                        // closes the load-more indicator.
                        if (dataBean != null) {
                            mPage = requestPage;
                            applyData(dataBean);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    private void applyData(TenantListResponseVo.DataBean dataBean) {
        mMaxPage = dataBean.getPageTotalNum();
        List<UserDataBean> tenantList = dataBean.getTenantList();
        List<UserDataBean> recommendList = dataBean.getRecommendList();

        // A first page also drops any earlier recommendation footer, so refreshes do not stack
        // footers.
        if (mPage == 1) {
            mDataList.clear();
            if (mBottomView != null) {
                mLvConntainer.removeFooterView(mBottomView);
            }
        }

        mDataList.addAll(tenantList);
        mAdapter.setData(mDataList);

        // The footer appears only when the just-loaded page equals the total, for example page 3
        // of 3 with a non-empty recommend list.
        if (mMaxPage == mPage && checkList(recommendList)) {
            mBottomView = View.inflate(this, R.layout.layout_tuijian_niuren_fuwu, null);
            TextView tv_more = mBottomView.findViewById(R.id.tv_more);
            tv_more.setText(R.string.yixiaweituijianniuren);
            ListViewInScroll lv_tuijian = mBottomView.findViewById(R.id.lv_tuijian);
            // The recommendations use their own adapter instance so they do not mix with the main
            // list data.
            NormalNiuRenListAdapter recommendAdapter = new NormalNiuRenListAdapter(this, R.layout.item_normal_niuren_list);
            lv_tuijian.setAdapter(recommendAdapter);
            recommendAdapter.setData(recommendList);
            TextView tv_see_more = mBottomView.findViewById(R.id.tv_see_more);
            tv_see_more.setText(R.string.chakantuijianniuren);
            tv_see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setServiceId(mCommonExtraData.getModuleType());
                    JumpUtil.startTuiJianNiuRenActivity(NormalNiuRenListActivity.this, commonExtraData);
                }
            });
            mLvConntainer.addFooterView(mBottomView);
        }
    }

    @Override
    public void onItemClick(String yewu, String weizhi, String dingdadn) {
        mYeWu = yewu;
        mWeiZhi = weizhi;
        mDingDan = dingdadn;
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        mDataList.clear();
        mAdapter.setData(mDataList);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        requestData();
    }
}

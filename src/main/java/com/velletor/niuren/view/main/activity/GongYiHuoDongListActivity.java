/*
 * Lists activities from business/activityList page by page. The list is filtered by three values
 * picked in a FourCategoryNavigationView and by the user's city from LoginUtil. onItemClick stores
 * the picks and reloads page 1, and requestData sends them with the page captured at call time.
 * applyData replaces or appends rows and, on the last page, adds a footer of recommended
 * activities. Open category dropdowns are closed on resume, on stop and when the list scrolls. A
 * create prompt is shown only to users who are not NiuRen.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ActivityListRequestVo;
import com.velletor.niuren.model.network.response.ActivityistListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.customview.custom.FourCategoryNavigationView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.GongYiNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Title：公益活动列表
 */

public class GongYiHuoDongListActivity extends BaseWithEmptyListViewActivity implements FourCategoryNavigationView.OnNavigationItemClickListener {
    /**
     * Bound by the generated binding; taps reach wantCreate.
     */
    @BindView(R.id.tv_user_create)
    TextView tv_user_create;

    @BindView(R.id.category_view)
    FourCategoryNavigationView category_view;

    private GongYiNiuRenListAdapter mAdapter;

    private int mPage = 1;
    private int mMaxPage = 1;

    /**
     * Untyped list holding every loaded page; the whole list goes to the adapter after each reply.
     */
    private ArrayList mDataList = new ArrayList();
    /**
     * Recommendation footer; it is removed before a page 1 result is applied, so a reload does not
     * stack footers.
     */
    private View mBottomView;

    /**
     * These three filter values come from the last category selection; they are null until the
     * user picks one and are sent as they are with every request.
     */
    private String mYeWu;
    private String mWeiZhi;
    private String mDingDan;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gong_yi;
    }

    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initList();
        // The first page is requested once here, not on resume.
        requestData();
        // This activity is the listener, so each category selection arrives in onItemClick under
        // the key "activityType".
        category_view.setData(mCommonExtraData.getModuleType(), "activityType", this);
        initWantCreateText();
    }

    @Override
    protected boolean canCancle() {
        return false;
    }

    private void initWantCreateText() {
        // Users for whom isUserNiuRen is false see the create prompt; NiuRen users do not.
        if (!LoginUtil.isUserNiuRen()) {
            visible(tv_user_create);
        } else {
            gone(tv_user_create);
        }
    }

    private void initList() {
        mAdapter = new GongYiNiuRenListAdapter(this, R.layout.item_gongyi_niuren_list);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same paging as the notice list: with mPage 1 and mMaxPage 2, page 2 is
                // requested; with mMaxPage 1, no more data is shown.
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

    private void hideCategoryController() {
        // Guarded because unbind sets the bound view to null.
        if (null != category_view) {
            category_view.dimissAll();
        }
    }

    private void initTitle() {
        TopUtil.setTitle(this, mCommonExtraData.getModuleName());
        TopUtil.setRightImage(this, R.drawable.search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens with a fresh CommonExtraData, so none of this screen's filters
                // carry over.
                JumpUtil.startSearchGongyiHuoDongActivity(GongYiHuoDongListActivity.this, new CommonExtraData());
            }
        });
    }

    @Override
    public void requestData() {
        ActivityListRequestVo activityListRequestVo = new ActivityListRequestVo();
        activityListRequestVo.setPageIndex(mPage);
        // The page is captured now because the load-more listener decrements mPage before the
        // reply arrives.
        final int requestPage = mPage;
        activityListRequestVo.setType(mYeWu);
        activityListRequestVo.setAreaName(mWeiZhi);
        activityListRequestVo.setOrderType(mDingDan);
        activityListRequestVo.setCityName(LoginUtil.getUserAddress());
        getData("business/activityList", getNetWorkManager().activityList(getParmasMap(activityListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ActivityistListResponseVo activityistListResponseVo = JsonUtil.response2Bean(responseVo, ActivityistListResponseVo.class);
                ActivityistListResponseVo.DataBean data = activityistListResponseVo.getData();
                // Only a non-null data block moves mPage and updates the list; finishLoadMore runs
                // in both cases.
                if (checkObject(data)) {
                    mPage = requestPage;
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(ActivityistListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<BusinessEntity> businessList = data.getBusinessList();
        List<BusinessEntity> recommendList = data.getRecommendList();
        // Page 1 clears the rows and takes off any old footer before the new data lands.
        if (mPage == 1) {
            mDataList.clear();
            if (null != mBottomView) {
                mLvConntainer.removeFooterView(mBottomView);
            }
        }
        mDataList.addAll(businessList);
        mAdapter.setData(mDataList);
        // The footer is built only on the last page and only when recommendList passes checkList.
        // Example: with pageTotalNum 3, it is added when page 3 arrives, not on pages 1 or 2.
        if (mMaxPage == mPage && checkList(recommendList)) {
            //最后一页
            mBottomView = View.inflate(this, R.layout.layout_tuijian_niuren_fuwu, null);
            ((TextView) mBottomView.findViewById(R.id.tv_more)).setText(R.string.yixiaweituijianhuoidong);
            ListViewInScroll listViewInScroll = mBottomView.findViewById(R.id.lv_tuijian);
            // A second adapter of the same type fills the inner ListViewInScroll with the
            // recommended items.
            GongYiNiuRenListAdapter gongYiNiuRenListAdapter = new GongYiNiuRenListAdapter(this, R.layout.item_gongyi_niuren_list);
            listViewInScroll.setAdapter(gongYiNiuRenListAdapter);
            gongYiNiuRenListAdapter.setData(recommendList);
            TextView tv_see_more = mBottomView.findViewById(R.id.tv_see_more);
            tv_see_more.setText(R.string.chakantuijianhuodong);
            tv_see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    JumpUtil.startTuiJianGongYiHuoDongActivity(GongYiHuoDongListActivity.this, commonExtraData);
                }
            });

            mLvConntainer.addFooterView(mBottomView);
        }
    }

    @OnClick(R.id.tv_user_create)
    public void wantCreate() {
        DialogUtil.showNoticeDialog(this, getString(R.string.chengwenniuren_chuangjianfuwu));
    }

    @Override
    public void onItemClick(String yeWu, String weiZhi, String dingDan) {
        mYeWu = yeWu;
        mWeiZhi = weiZhi;
        mDingDan = dingDan;
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        mDataList.clear();
        mAdapter.setData(mDataList);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        requestData();

    }
}

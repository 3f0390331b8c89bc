/*
 * Shows a paged list of activities fetched from "business/activityList", filtered by the type,
 * area and order type picked in a category navigation view and by the user's city. initThis sets
 * up the adapter and the refresh and load-more listeners, sends the first request and registers
 * this fragment as the navigation view's listener. A filter change through onItemClick restarts at
 * page 1. Each response stores the page total and either replaces the list (page 1) or appends to
 * it. On the last page it adds a footer of recommended activities. mPage, mMaxPage and mDataList
 * are shared by the listeners and the response callback.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ActivityListRequestVo;
import com.velletor.niuren.model.network.response.ActivityistListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.customview.custom.FourCategoryNavigationView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.GongYiNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GongYiHuoDongListFragment extends BaseWithEmptyListViewFragment implements FourCategoryNavigationView.OnNavigationItemClickListener {
    /**
     * Order-type filter sent with each request. Like mWeiZhi (area) and mYeWu (type), it stays
     * null until onItemClick supplies a value, so the first request from initThis goes out without
     * these filters.
     */
    private String mDingDan;
    /**
     * One-based page that the next response belongs to. Refresh and filter changes reset it to 1,
     * load-more increments it, and a failed request for a later page decrements it again.
     */
    private int mPage = 1;
    private GongYiNiuRenListAdapter mAdapter;
    /**
     * Page total reported by the latest response. Load-more stops asking once mPage would pass it.
     */
    private int mMaxPage = 1;
    private ArrayList mDataList = new ArrayList<>();
    /**
     * Recommendation footer from the last added page. It is kept so that a reload of page 1 can
     * remove it before a new one may be added.
     */
    private View mBottomView;

    @BindView(R.id.category_view)
    FourCategoryNavigationView category_view;
    @BindView(R.id.tv_user_create)
    TextView tv_user_create;


    private String mWeiZhi;
    private String mYeWu;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gong_yi, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        requestData();
        // Registers this fragment as the receiver of the type, area and order selections, which
        // arrive in onItemClick.
        category_view.setData(1010, "activityType", this);
        initWantCreateText();
    }

    @Override
    protected boolean isProgressCanCancleable() {
        return false;
    }

    private void initWantCreateText() {
        // The create prompt is shown only when LoginUtil reports the user is not a NiuRen user.
        if (!LoginUtil.isUserNiuRen()) {
            visible(tv_user_create);
        } else {
            gone(tv_user_create);
        }
    }

    private void initList() {
        mAdapter = new GongYiNiuRenListAdapter(mContext, R.layout.item_gongyi_niuren_list);
        mLvConntainer.setAdapter(mAdapter);
        // Hides the empty view until a response arrives, so it does not flash before the first
        // load.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // finishRefresh runs right after the request is sent, so the refresh indicator
                // stops without waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mMaxPage 3 and mPage 3, a pull makes mPage 4, which is above 3, so
                // no request is sent and the layout is marked as having no more data.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * Closes whatever the navigation view has open. It is called on resume, on stop and when the
     * list scrolls, and does nothing while category_view is not bound.
     */
    private void hideCategoryController() {
        if (category_view != null) {
            category_view.dimissAll();
        }
    }

    @Override
    public void requestData() {
        ActivityListRequestVo activityListRequestVo = new ActivityListRequestVo();
        activityListRequestVo.setPageIndex(mPage);
        activityListRequestVo.setType(mYeWu);
        activityListRequestVo.setAreaName(mWeiZhi);
        activityListRequestVo.setOrderType(mDingDan);
        activityListRequestVo.setCityName(LoginUtil.getUserAddress());
        getData("business/activityList", getNetWorkManager().activityList(getParmasMap(activityListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Rolling back a failed later page makes the next load-more ask for the same page
                // again. Page 1 never drops below 1.
                if (!responseVo.isSucceed() && mPage > 1) mPage--;
                ActivityistListResponseVo activityistListResponseVo = JsonUtil.response2Bean(responseVo, ActivityistListResponseVo.class);
                ActivityistListResponseVo.DataBean data = activityistListResponseVo.getData();

                if (checkObject(data)) {
                    applyData(data);
                }
                // Runs on every response, successful or not, so the load-more indicator always
                // stops.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(ActivityistListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<BusinessEntity> businessList = data.getBusinessList();
        List<BusinessEntity> recommendList = data.getRecommendList();
        // Page 1 replaces the current list and removes the old footer, so a reload cannot leave
        // two footers.
        if (mPage == 1) {
            mDataList.clear();
            if (mBottomView != null) {
                mLvConntainer.removeFooterView(mBottomView);
            }
        }
        mDataList.addAll(businessList);
        mAdapter.setData(mDataList);

        // The footer appears only after the last page loads and only if the recommend list is
        // non-empty. Example: pageTotalNum 2 means it is added when page 2 arrives.
        if (mMaxPage == mPage) {
            if (checkList(recommendList)) {
                mBottomView = View.inflate(mContext, R.layout.layout_tuijian_niuren_fuwu, null);
                //添加文本
                TextView tv_more = mBottomView.findViewById(R.id.tv_more);
                tv_more.setText(R.string.yixiaweituijianhuoidong);
                //添加数据
                ListViewInScroll listViewInScroll = mBottomView.findViewById(R.id.lv_tuijian);
                GongYiNiuRenListAdapter gongYiNiuRenListAdapter = new GongYiNiuRenListAdapter(mContext, R.layout.item_gongyi_niuren_list);
                listViewInScroll.setAdapter(gongYiNiuRenListAdapter);
                gongYiNiuRenListAdapter.setData(recommendList);
                //添加按钮点击事件
                TextView tv_see_more = mBottomView.findViewById(R.id.tv_see_more);
                tv_see_more.setText(R.string.chakantuijianhuodong);
                tv_see_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转推荐界面
                        CommonExtraData commonExtraData = new CommonExtraData();
                        JumpUtil.startTuiJianGongYiHuoDongActivity(mContext, commonExtraData);
                    }
                });
                mLvConntainer.addFooterView(mBottomView);
            }
        }
    }

    @OnClick(R.id.tv_user_create)
    public void wantCreate() {
        DialogUtil.showNoticeDialog(mContext, getString(R.string.chengwenniuren_chuangjianfuwu));
    }

    @Override
    public void onItemClick(String mYeWu, String mWeiZhi, String mDingDan) {
        this.mYeWu = mYeWu;
        this.mWeiZhi = mWeiZhi;
        this.mDingDan = mDingDan;

        // New filters restart at page 1. The list is cleared right away so results from the old
        // filters are not shown while the new request runs.
        mPage = 1;
        mRefreshLayout.setNoMoreData(false);
        mDataList.clear();
        mAdapter.setData(mDataList);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        requestData();
    }
}

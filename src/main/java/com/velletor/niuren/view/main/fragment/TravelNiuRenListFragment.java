/*
 * Lists travel services for one area type, domestic or abroad as set by the lvyou_type argument,
 * in the user's city. The list loads page by page from the travel list endpoint. Refresh goes back
 * to page 1, load-more moves forward until the page passes the server's total, and a failed
 * response rolls the page back. applyData replaces rows on page 1 and appends them on later pages.
 * After the last page is applied, if the response carries recommendations, a footer is added below
 * the main list with a second list of recommended services and a see-more link.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TravelListRequestVo;
import com.velletor.niuren.model.network.response.ActivityistListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.TravelNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TravelNiuRenListFragment extends BaseWithEmptyListViewFragment {
    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    private TravelNiuRenListAdapter mAdapter;
    private int mPage = 1;
    /**
     * Area type sent with each request, copied once from the lvyou_type argument.
     */
    private int mType;
    private int mMaxPage = 1;
    private ArrayList mDataList = new ArrayList();
    /**
     * The footer added most recently, remembered so a page-1 load can remove it before the list is
     * rebuilt.
     */
    private View mBottomView;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_travel_niuren_list, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        // Needs arguments holding an Integer under lvyou_type; without them the unboxing cast
        // throws.
        mType = (int) getArguments().get("lvyou_type");
        initList();
        requestData();
    }

    private void initList() {
        mAdapter = new TravelNiuRenListAdapter(mContext, R.layout.item_travel_niuren_list);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Lets load-more run again after an earlier load-more ended with no more data. The
                // refresh indicator closes as soon as the request is sent.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mMaxPage 2, the third load-more sets mPage to 3, sends nothing and reports
                // no more data. mPage stays at 3 until a refresh.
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
    public void requestData() {
        TravelListRequestVo travelListRequestVo = new TravelListRequestVo();
        travelListRequestVo.setPageIndex(mPage);
        travelListRequestVo.setAreaType(mType);
        // The city comes from the logged-in user's stored address at the moment of each request.
        travelListRequestVo.setCityName(LoginUtil.getUserAddress());
        getData("business/travelList", getNetWorkManager().travelList(getParmasMap(travelListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Rolling back lets a failed load-more page be tried again; page 1 is never
                // lowered.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                final ActivityistListResponseVo activityistListResponseVo = (ActivityistListResponseVo) JsonUtil.response2Bean(responseVo, ActivityistListResponseVo.class);
                final ActivityistListResponseVo.DataBean data = activityistListResponseVo.getData();
                if (checkObject(data)) {
                    applyData(data);
                }
                // Ends a load-more indicator after every response, whether or not data was
                // applied.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(ActivityistListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<BusinessEntity> businessList = data.getBusinessList();
        final List<BusinessEntity> recommendList = data.getRecommendList();
        if (mPage == 1) {
            mDataList.clear();
            // Removing the old footer on page 1 keeps a refresh from stacking a second
            // recommendation footer under the first.
            if (mBottomView != null) {
                mLvConntainer.removeFooterView(mBottomView);
            }

        }
        mDataList.addAll(businessList);
        mAdapter.setData(mDataList);
        // The footer appears only with the final page. With 3 pages it is added after page 3 is
        // appended; with a single page it is added right after page 1.
        if (mMaxPage == mPage && checkList(recommendList)) {
            mBottomView = View.inflate(mContext, R.layout.layout_tuijian_niuren_fuwu, null);
            ((TextView) mBottomView.findViewById(R.id.tv_more)).setText(R.string.yixiaweituijianlvyou);
            ListViewInScroll listViewInScroll = (ListViewInScroll) mBottomView.findViewById(R.id.lv_tuijian);
            // The footer list has its own adapter with the same row layout. It is filled with the
            // recommendations once and is kept apart from the paged mDataList.
            final TravelNiuRenListAdapter travelNiuRenListAdapter = new TravelNiuRenListAdapter(mContext, R.layout.item_travel_niuren_list);
            listViewInScroll.setAdapter(travelNiuRenListAdapter);
            travelNiuRenListAdapter.setData(recommendList);
            final TextView tv_see_more = (TextView) mBottomView.findViewById(R.id.tv_see_more);
            tv_see_more.setText(R.string.chakangengduolvyou);
            tv_see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    // Opens the recommended travel screen with a new CommonExtraData whose
                    // recommend flag is the string 1.
                    commonExtraData.setIsRecommend("1");
                    JumpUtil.startTuiJianTravelActivity(mContext, commonExtraData);
                }
            });
            mLvConntainer.addFooterView(mBottomView);
        }
    }
}

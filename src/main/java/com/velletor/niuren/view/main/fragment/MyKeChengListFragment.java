/*
 * Lists the user's purchased course items in a paged list with pull-to-refresh and load-more.
 * Tapping a row opens a detail screen for that item. Loading starts once in initThis and goes
 * through requestData. Its callback passes the page to applyData, which clears mDataList on page 1
 * and appends otherwise. mPage and mMaxPage control paging, as in the other paged fragments:
 * load-more stops once mPage passes the server's page total. A tap reads the row from mDataList,
 * fills the shared mCommonExtraData and chooses the detail screen by business type.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.BusinessBuyEntity;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessListRequestVo;
import com.velletor.niuren.model.network.response.BusinessBuyListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.MyKeChengAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyKeChengListFragment extends BaseWithEmptyListViewFragment {
    private MyKeChengAdapter mAdapter;
    /**
     * Page to request next; it is sent to the server as a decimal string.
     */
    private int mPage=1;
    /**
     * Page total from the last applied response; it bounds load-more.
     */
    private int mMaxPage=1;
    /**
     * Raw list of BusinessBuyEntity rows from all loaded pages. The click handler casts its items
     * back to BusinessBuyEntity.
     */
    private ArrayList mDataList=new ArrayList();

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_ke_cheng_list, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        // Loads page 1 once at setup. Later reloads come only from pull-to-refresh.
        requestData();
    }

    @Override
    public void requestData() {

        BusinessListRequestVo businessListRequestVo=new BusinessListRequestVo();
        businessListRequestVo.setPageIndex(""+mPage);
        getData("business/video/businessBuyList",
                getNetWorkManager().businessBuyList(getParmasMap(businessListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed page request rolls mPage back, so the next load-more retries that page.
                // Page 1 is never decremented.
                if (!responseVo.isSucceed()&&mPage>1){
                    mPage--;
                }
                BusinessBuyListResponseVo businessBuyListResponseVo = JsonUtil.response2Bean(responseVo, BusinessBuyListResponseVo.class);
                BusinessBuyListResponseVo.DataBean data = businessBuyListResponseVo.getData();
                if (checkObject(data)){
                    applyData(data);
                }
                // Ends the load-more animation for every response, whether it succeeded or failed.
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    private void applyData(BusinessBuyListResponseVo.DataBean data) {
        // Example: after page 1 (10 rows) and page 2 (10 rows), mDataList holds 20 rows. A refresh
        // then clears it back to the first page's rows.
        mMaxPage=data.getPageTotalNum();
        List<BusinessBuyEntity>  businessBuyList= data.getBusinessBuyList();
        if (mPage ==1){
            mDataList.clear();
        }
        mDataList.addAll(businessBuyList);
        mAdapter.setData(mDataList);

    }

    private void initList() {
        mAdapter = new MyKeChengAdapter(mContext, R.layout.item_kecheng_list);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the footer's no-more-data state before reloading from page 1.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                // Once mPage passes mMaxPage, the footer is told there is no more data and nothing
                // is fetched. mPage keeps the overshoot until the next refresh.
                if (mPage>mMaxPage){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    requestData();
                }
            }
        });

        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click position indexes mDataList, the same list last given to the adapter. A
                // row whose business fails checkObject does nothing.
                BusinessBuyEntity businessBuyEntity = (BusinessBuyEntity) mDataList.get(position);
                if (businessBuyEntity!=null){
                    BusinessEntity businessEntity = businessBuyEntity.getBusiness();
                    if (checkObject(businessEntity)){
                        // The id, max coin and owner user id go into the shared extra object
                        // before the jump. The user id is sent as a string.
                        mCommonExtraData.setBusinessId(businessEntity.getId());
                        mCommonExtraData.setMaxUseCoin(businessEntity.getMaxUseCoin());
                        mCommonExtraData.setUserID(""+businessEntity.getUserId());
                        // Business type 4 opens the code detail screen. Every other type opens the
                        // video/audio detail screen.
                        if (4==businessEntity.getBusinessType()){
                            //代码
                            JumpUtil.startDaiMaDetailActivity(mContext,mCommonExtraData);
                        }else {
                            //视频音频
                            JumpUtil.startYinShiPinDetailActivity(mContext,mCommonExtraData);
                        }

                    }
                }

            }
        });
    }
}

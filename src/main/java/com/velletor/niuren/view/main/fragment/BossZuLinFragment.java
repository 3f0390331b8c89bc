/*
 * Shows a paged list of the boss's lease items from the lease/myGoodsLeaseList endpoint.
 * Pull-to-refresh and load-more change mPage, and each change goes through requestData.
 * requestData first gets a timestamp token, then fetches the page and passes the response data to
 * applyData. applyData rebuilds or extends mDataList and hands it to the adapter. A sticky event
 * carrying EventUtil.refreshBossHomeZuLinShangPin reloads the list from page one.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.cache.AddZuLinCache;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.OrderListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.BossZuLinAdapter;

import java.util.ArrayList;
import java.util.List;

public class BossZuLinFragment extends BaseWithEmptyListViewFragment {

    /**
     * One-based index of the next page to request. Load-more raises it, refresh sets it to 1, and
     * a failed request lowers it again.
     */
    private int mPage = 1;
    /**
     * Total page count from the last response. Load-more compares mPage with it to decide whether
     * to fetch.
     */
    private int mMaxPage = 1;
    private BossZuLinAdapter mAdapter;
    /**
     * Holds locally cached lease items followed by every server page loaded so far.
     */
    private ArrayList mDataList = new ArrayList();
    /**
     * Comes from the extra data in initThis. A value of -1 or lower requests the unfiltered list
     * and adds the cached items.
     */
    private int mUpStatus = -1;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_boss_zulin, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        mUpStatus = mCommonExtraData.getStatus();
        showProgress();
        initList();
        requestData();
    }

    @Override
    public void requestData() {
        final SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        // Any non-negative status asks only for upState "0" items.
        if (mUpStatus > -1) {
            simpleRequestVo.setUpState("0");
        }
        simpleRequestVo.setPageIndex("" + mPage);
        // The lease request is sent only from the timestamp callback, because the timestamp
        // becomes its token.
        getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                simpleRequestVo.setToken(time);
                getData("lease/myGoodsLeaseList", getNetWorkManager().myGoodsLeaseList(getParmasMap(simpleRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Undoes the load-more increment when the request fails, so the same page
                        // is requested on the next load-more. For example, a failed page 2 sets
                        // mPage back to 1.
                        if (!responseVo.isSucceed() && mPage > 1) {
                            mPage--;
                        }
                        OrderListResponseVo orderListResponseVo = (OrderListResponseVo) JsonUtil.response2Bean(responseVo, OrderListResponseVo.class);
                        OrderListResponseVo.DataBean data = orderListResponseVo.getData();
                        // If there is no data, the current list stays, but the load-more indicator
                        // below is still closed.
                        if (data != null) {
                            applyData(data);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

    private void applyData(OrderListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        // Lease entries come from the response's lease list, not from the goods list field.
        List<BusinessEntity> goodsEntities = data.getGoodsLeaseList();

        // Page 1 clears the accumulated list, so a refresh does not show old rows twice.
        if (mPage == 1) {
            mDataList.clear();
            if(mUpStatus < 0) {
                // Cached lease items are put first only when the list is unfiltered.
                mDataList.addAll(AddZuLinCache.getListData(mContext));
            }
        }
        mDataList.addAll(goodsEntities);
        // The adapter always gets the full accumulated list.
        mAdapter.setData(mDataList, mUpStatus, getActivity(),mCommonExtraData.getBusinessGoodsVos());
    }

    private void initList() {
        mAdapter = new BossZuLinAdapter(mContext, R.layout.item_zulin_guanli_list);
        mLvConntainer.setAdapter(mAdapter);
        // Hides the empty view at setup time, so no empty-state message shows while the first page
        // is loading.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                // Closes the refresh indicator at once, while the reload started above is still
                // running.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the limit check. If mMaxPage is 2 and page 2 is
                // loaded, mPage becomes 3 and the layout is marked as having no more data, with no
                // request sent.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    private void refreshData() {
        if (checkObject(mRefreshLayout)) {
            // Clears the no-more-data mark so that load-more can fetch again after a reload.
            mRefreshLayout.setNoMoreData(false);
            mPage = 1;
            requestData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onStickyEventBusCome(CommonEvent event) {
        // Reloads only for a String payload equal to the shared refresh flag. Other sticky events
        // are ignored.
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String flag = (String) event.getData();
            if (TextUtils.equals(EventUtil.refreshBossHomeZuLinShangPin, flag)) {
                refreshData();
            }
        }
    }
}

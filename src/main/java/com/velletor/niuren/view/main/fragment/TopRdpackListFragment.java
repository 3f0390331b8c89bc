/*
 * Shows a ranking list of users for one red-packet city, one page at a time. The list comes from
 * either the receive ranking or the send ranking endpoint, chosen by the address in
 * mCommonExtraData. initThis sets up the list and the pull gestures, then sends the first request.
 * Pull-to-refresh goes back to page 1, and load-more moves forward a page until it passes the
 * server's page total. Every response is handled the same way: a failed page is rolled back, a
 * parsed DataBean goes to applyData, which replaces rows on page 1 and appends them otherwise, and
 * the load-more indicator is closed.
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
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.RedpackPaiHangBangResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.PaiHangBangAdapter;

import java.util.ArrayList;

public class TopRdpackListFragment extends BaseWithEmptyListViewFragment {
    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    /**
     * Page to request next. It starts at 1 and only changes through refresh, load-more, or the
     * rollback after a failed response.
     */
    private int mPage = 1;
    /**
     * Page total reported by the server in the latest applied response. It stays 1 until a
     * response arrives, so an early load-more moves mPage to 2 and stops there without sending a
     * request.
     */
    private int mMaxPage = 1;
    private PaiHangBangAdapter mAdapter;
    /**
     * Collects rows across pages and is handed to the adapter whole after each page.
     */
    private ArrayList mDataList = new ArrayList();

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_lingqu_pocket, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        requestData();
    }

    private void initList() {
        mAdapter = new PaiHangBangAdapter(mContext, R.layout.item_chengzhu_ticheng);
        mLvConntainer.setAdapter(mAdapter);
        // Hides the empty view before any data has loaded, and sets the text it shows when the
        // ranking is empty.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        ((ListEmptyView) mRootView.findViewById(R.id.empty_view)).setReloadText("暂无排行数据");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                // The refresh indicator closes as soon as the request is sent, not when its
                // response arrives.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page moves forward before the check and stays there when no request is sent.
                // For example, with mMaxPage 3, the fourth load-more sets mPage to 4 and only ends
                // loading; a later refresh sets it back to 1.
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
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        // All paging values are sent as strings, with a fixed page size of 20.
        simpleRequestVo.setRedpackCityId(mCommonExtraData.getBusinessId() + "");
        simpleRequestVo.setPageIndex(mPage + "");
        simpleRequestVo.setPageSize("20");
        // The address picks the endpoint. An address that matches neither branch sends no request,
        // so nothing loads.
        if (TextUtils.equals("redpack/count/topReceiveRdpackList", mCommonExtraData.getAddress())) {
            getData(mCommonExtraData.getAddress(), getNetWorkManager().topReceiveRdpackList(getParmasMap(simpleRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // Undoing the load-more advance lets the next load-more ask for the same page
                    // again. Page 1 is never lowered.
                    if (!responseVo.isSucceed() && mPage > 1) {
                        mPage--;
                    }
                    final RedpackPaiHangBangResponseVo paiHangBangResponseVo = (RedpackPaiHangBangResponseVo) JsonUtil.response2Bean(responseVo, RedpackPaiHangBangResponseVo.class);
                    final RedpackPaiHangBangResponseVo.DataBean data = paiHangBangResponseVo.getData();
                    if (data != null) {
                        applyData(data);
                    }
                    // Runs after every response, whether or not data was applied, so a pending
                    // load-more always ends here.
                    mRefreshLayout.finishLoadMore();
                }
            });
        } else if (TextUtils.equals("redpack/count/topSendRdpackList", mCommonExtraData.getAddress())) {
            getData(mCommonExtraData.getAddress(), getNetWorkManager().topSendRdpackList(getParmasMap(simpleRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (!responseVo.isSucceed() && mPage > 1) {
                        mPage--;
                    }
                    final RedpackPaiHangBangResponseVo paiHangBangResponseVo = (RedpackPaiHangBangResponseVo) JsonUtil.response2Bean(responseVo, RedpackPaiHangBangResponseVo.class);
                    final RedpackPaiHangBangResponseVo.DataBean data = paiHangBangResponseVo.getData();
                    if (data != null) {
                        applyData(data);
                    }
                    mRefreshLayout.finishLoadMore();
                }
            });
        }


    }

    private void applyData(RedpackPaiHangBangResponseVo.DataBean data) {
        final ArrayList<UserDataBean> redpackUserList = data.getRedpackUserList();
        // Read from each response, so the point where load-more stops follows the server's latest
        // count.
        mMaxPage = data.getPageTotalNum();
        // Page 1 means a first load or a refresh, so old rows are dropped instead of staying above
        // the new ones.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(redpackUserList);
        mAdapter.setData(mDataList);
    }

}

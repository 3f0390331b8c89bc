/*
 * Shows a paged list of coin detail records in a pull-to-refresh ListView. onResume and a pull
 * refresh reset to page 1 and call requestData, while load-more advances mPage and only requests
 * while it stays within mMaxPage. requestData posts to coinDetail/coinDetailList and includes a
 * coin type from mCommonExtraData when it is above zero. Each response goes to applyData, which
 * updates mMaxPage and replaces or extends mDataList before handing it to the adapter. mPage is
 * shared by the listeners and the response callbacks, so a failed later page rolls it back.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.CoinDetailEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CoinDetailListRequestVo;
import com.velletor.niuren.model.network.request.client.CoinDetailListRequestVoV2;
import com.velletor.niuren.model.network.response.CoinDetailListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.main.adapter.JiFenMingXiAdapter;

import java.util.ArrayList;
import java.util.List;

public class JiFenMingXiFragment extends BaseFragment {

    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    private JiFenMingXiAdapter mAdapter;
    /**
     * 1-based index of the page last requested; moved forward by load-more and reset to 1 by
     * refresh and onResume.
     */
    private int mPage = 1;
    /**
     * Page count from the last response. Starting at 1 makes load-more stop after page 1 until a
     * response says otherwise.
     */
    private int mMaxPage = 1;
    /**
     * Every record loaded so far across pages, cleared whenever page 1 arrives.
     */
    private ArrayList mDataList = new ArrayList();

    public JiFenMingXiFragment() {
    }

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message_center_child, container, false);
    }

    @Override
    protected void initThis() {
        initList();
        controlProgressShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any earlier no-more-data state so load-more works again on return to the screen,
        // then reloads from page 1.
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        requestData();
    }

    private void initList() {
        mAdapter = new JiFenMingXiAdapter(mContext, R.layout.item_jifen_mingxi);
        mLvConntainer.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // finishRefresh runs right after the request is started, not when it completes, so
                // the header closes before new data arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mMaxPage 3 and mPage 3, the increment gives 4, which exceeds the limit, so
                // the footer shows no more data and nothing is requested; the next refresh resets
                // mPage to 1.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    private void requestData() {
        // A coin type above zero selects the V2 request, which also sends that type; zero or below
        // sends the page index alone.
        if (mCommonExtraData.getType() > 0)

        {
            CoinDetailListRequestVoV2 coinDetailListRequestVo = new CoinDetailListRequestVoV2();
            coinDetailListRequestVo.setPageIndex(mPage);
            coinDetailListRequestVo.setCoinType(mCommonExtraData.getType());
            getData("coinDetail/coinDetailList",
                    getNetWorkManager().coinDetailList(getParmasMap(coinDetailListRequestVo)),
                    new ResponseListener() {

                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // A failed call for a later page steps mPage back so the next
                            // load-more retries it; failing page 3 leaves mPage at 2. The response
                            // is still parsed afterwards.
                            if (!responseVo.isSucceed() && mPage > 1) {
                                mPage--;
                            }
                            CoinDetailListResponseVo coinDetailListResponseVo = (CoinDetailListResponseVo)
                                    JsonUtil.response2Bean(responseVo, CoinDetailListResponseVo
                                            .class);
                            CoinDetailListResponseVo.DataBean data = coinDetailListResponseVo
                                    .getData();
                            if (data !=
                                    null) {
                                applyData(data);
                            }
                            // Runs on every response, success or not, so the load-more footer
                            // stops spinning either way.
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        } else

        {
            CoinDetailListRequestVo coinDetailListRequestVo = new
                    CoinDetailListRequestVo();
            coinDetailListRequestVo.setPageIndex(mPage);
            getData("coinDetail/coinDetailList",
                    getNetWorkManager().coinDetailList(getParmasMap(coinDetailListRequestVo)),
                    new ResponseListener() {

                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // Same rollback, parsing and footer handling as the typed branch
                            // above, for requests without a coin type.
                            if (!responseVo.isSucceed() && mPage > 1) {
                                mPage--;
                            }
                            CoinDetailListResponseVo coinDetailListResponseVo = (CoinDetailListResponseVo)
                                    JsonUtil.response2Bean(responseVo, CoinDetailListResponseVo
                                            .class);
                            CoinDetailListResponseVo.DataBean data = coinDetailListResponseVo
                                    .getData();
                            if (data !=
                                    null) {
                                applyData(data);
                            }
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        }

    }

    private void applyData(CoinDetailListResponseVo.DataBean data) {
        // Taken from each response, so the limit checked by load-more follows the latest server
        // count.
        mMaxPage = data.getPageTotalNum();
        List<CoinDetailEntity> coinDetailList = data.getCoinDetailList();
        // Page 1 replaces the list, so a refresh or onResume does not duplicate rows; every later
        // page is appended.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(coinDetailList);
        // The adapter is given the same list object each time, holding every page loaded so far.
        mAdapter.setData(mDataList);
    }
}

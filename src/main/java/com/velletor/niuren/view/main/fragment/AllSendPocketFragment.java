/*
 * Shows a paged list of red packets sent by the current user, together with their total price and
 * total user count, using pull-to-refresh and load-more. initThis builds the adapter and the two
 * listeners, then fetches page 1. Refresh resets mPage to 1, and load-more advances it until
 * mMaxPage; both end in requestData. Each response with data goes through applyData, which takes
 * the page total from the server, replaces the list on page 1 or appends on later pages, and
 * rewrites the two summary labels.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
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
import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CollectListRequestVo;
import com.velletor.niuren.model.network.response.RedPocketResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.MySendPocketAdapter;

import java.util.ArrayList;

public class AllSendPocketFragment extends BaseWithEmptyListViewFragment {

    @BindView(R.id.tv_redpackTotalPrice)
    TextView tv_redpackTotalPrice;
    @BindView(R.id.tv_totalUserCount)
    TextView tv_totalUserCount;

    private MySendPocketAdapter mAdapter;

    /**
     * 1-based page index of the latest request. Load-more increments it before requesting, and a
     * failed response on a later page steps it back.
     */
    private int mPage = 1;
    /**
     * Page count from the last applied response. It starts at 1, so a load-more before any
     * response raises mPage to 2 and ends paging at once.
     */
    private int mMaxPage = 1;
    /**
     * Collects entries from every loaded page and is handed to the adapter whole. It is a raw
     * list, filled with RedpackEntity items in applyData.
     */
    private ArrayList mDataList = new ArrayList();

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_send_pocket, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        requestData();
    }

    private void initList() {
        mAdapter = new MySendPocketAdapter(getActivity(), R.layout.item_red_pocket_log);
        mLvConntainer.setAdapter(mAdapter);
        // The list's empty view is hidden here, and nothing in this class shows it again.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by a load-more past the last page, so
                // load-more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // finishRefresh runs as soon as the request is issued, not in the callback, so the
                // refresh indicator closes without waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                // For example, with mMaxPage 3, the third load-more from page 1 raises mPage to 4
                // and ends paging without another request.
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
        CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
        collectListRequestVo.setPageIndex(mPage);
        getData("redpack/mySendRedpackList",getNetWorkManager().mySendRedpackList(getParmasMap(collectListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed later page steps mPage back, so the next load-more asks for that page
                // again; page 1 is left as is.
                if(!responseVo.isSucceed()&&mPage>1){
                    mPage--;
                }
                RedPocketResponseVo pocketResponseVo = JsonUtil.response2Bean(responseVo, RedPocketResponseVo.class);
                RedPocketResponseVo.DataBean data = pocketResponseVo.getData();
                // A response without data leaves the list and the labels unchanged.
                if(data!=null){
                    applyData(data);
                }
                // Called for every response, failed ones included, so the load-more footer closes
                // whether or not data arrived.
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    private void applyData(RedPocketResponseVo.DataBean data) {
        // Taken from each applied response, so the load-more bound follows the server's current
        // page count.
        mMaxPage = data.getPageTotalNum();
        ArrayList<RedpackEntity> redpackList = data.getRedpackList();
        // Page 1 replaces the list and later pages append to it: page 1 with 10 entries followed
        // by page 2 with 10 entries gives 20 rows.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(redpackList);
        mAdapter.setData(mDataList);
        // The price goes through parsePriceNoYuan, and the trailing + "" turns both values into
        // Strings for setText.
        setText(tv_redpackTotalPrice,parsePriceNoYuan(data.getRedpackTotalPrice())+"");
        setText(tv_totalUserCount,data.getTotalUserCount()+"");
    }
}

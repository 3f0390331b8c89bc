/*
 * Shows the cities the user holds as partner, in a list with pull-to-refresh, an empty-state
 * prompt and no paging. initList configures the adapter, the empty view and the refresh listener.
 * requestData fetches the whole list in one call. applyData replaces mDataList with the response
 * and pushes it to the adapter, so each successful fetch fully replaces what is shown.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.RedpackCityEntity;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.MyRedpackCityListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.MyRedpackCityListAdapter;

import java.util.ArrayList;

public class MyRedpackCityListFragment extends BaseFragment {
    private MyRedpackCityListAdapter mAdapter;
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    /**
     * Holds the rows currently shown; applyData refills it from scratch each time.
     */
    private ArrayList mDataList=new ArrayList();

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_myredpackcitylist, container, false);
    }

    @Override
    protected void initThis() {
        initList();
        requestData();
    }

    private void initList() {
        mAdapter = new MyRedpackCityListAdapter(mContext,R.layout.item_goumaide_cheng);
        ListEmptyView empty_view = mRootView.findViewById(R.id.empty_view);
        // Sets the prompt shown while the list has no cities.
        empty_view.setReloadText("您还不是城主，快去抢个城吧！");
        // The ListEmptyView must be in the layout before this call, because its text is set just
        // above.
        setEmptyView(mLvConntainer);
        mLvConntainer.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
                // Runs right after requestData returns, not after the response arrives.
                mRefreshLayout.finishRefresh();
            }
        });

        // Paging is off because the whole list arrives in one response.
        mRefreshLayout.setEnableLoadMore(false);
    }

    public void requestData() {
        // A bare RequestVo carries no paging or filter fields for this call.
        RequestVo requestVo=new RequestVo();
        getData("redpack/partner/myRedpackCityList", getNetWorkManager().myRedpackCityList(getParmasMap(requestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        MyRedpackCityListResponseVo redpackCityListResponseVo = JsonUtil.response2Bean(responseVo, MyRedpackCityListResponseVo.class);
                         MyRedpackCityListResponseVo.DataBean data = redpackCityListResponseVo.getData();
                         // If data fails checkObject, the previous rows stay on screen unchanged.
                         if (checkObject(data)){
                             ArrayList<RedpackCityEntity> redpackCityList = data.getRedpackCityList();

                             // A list that passes checkList reaches applyData. Otherwise
                             // mDataList and the adapter are emptied.
                             if (checkList(redpackCityList)){
                                 applyData( redpackCityList);
                             } else {
                                 applyData(new ArrayList<RedpackCityEntity>());
                             }
                         }
                    }
                });
    }

    private void applyData(ArrayList<RedpackCityEntity> redpackCityList) {

        // Clearing before adding makes every response a full replacement. Example: 3 cities on
        // screen and a response with 2 leaves exactly 2.
        mDataList.clear();
        mDataList.addAll(redpackCityList);
        mAdapter.setData(mDataList);
    }
}

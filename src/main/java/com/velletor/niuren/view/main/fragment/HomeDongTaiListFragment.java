/*
 * Shows a RecyclerView feed of trends from "trends/trendsList" for the serviceID argument. The
 * first page loads when the tab first becomes visible, and later pages load as scrolling nears the
 * end. canRequest allows one request in flight at a time. refreshData increments mRequestSeq, so
 * responses to requests sent before a refresh are dropped. A refresh starts on the publish and
 * delete broadcasts, or on an EventBus message naming this fragment's position.
 */
package com.velletor.niuren.view.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ProgressUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TrendsListRequestVo;
import com.velletor.niuren.model.network.response.TrendsListResponseData;
import com.velletor.niuren.model.network.response.TrendsListVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.DongTaiAdapterV2;

import java.util.ArrayList;
import java.util.List;

public class HomeDongTaiListFragment extends BaseFragment {

  @BindView(R.id.rv_conntainer)
    RecyclerView      mRvConntainer;
  @BindView(R.id.iv_back_to_top)
    ImageView         iv_back_to_top;
  @BindView(R.id.lv_enmpty_view)
  ListEmptyView lv_enmpty_view;

  private int       mPage          = 1;
  private int       mMaxPage       = 1;
  private ArrayList<TrendsEntity> mDataList      = new ArrayList<TrendsEntity>();

  private DongTaiAdapterV2 mAdapter;
  /**
   * Set in initThis. setUserVisibleHint loads only after this, because the hint can arrive before
   * the views are bound.
   */
  private boolean mViewIsPrepared = false;

  private LinearLayoutManager     mLinearLayoutManager;
  /**
   * Keeps the visibility-triggered load to a single first load.
   */
  private boolean isFirstLoad  = true;
  private boolean canRequest = true;
  /**
   * Generation counter. Each callback captures the value current when its request was sent and is
   * ignored if a refresh has changed it since.
   */
  private int mRequestSeq = 0;

  @Override
  protected boolean isNeedNetwork() {
    return true;
  }

  @Override
  protected View getContentView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_dongtai_list, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initList();
    controlProgressShow();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Loads only when the tab is visible, its views are ready and no first load has happened yet.
    if (isVisibleToUser && mViewIsPrepared && isFirstLoad) {
      requestData();
      isFirstLoad = false;
    }
  }

  @Override
  protected void initThis() {
    lv_enmpty_view.bindReLoadMethod(this, "requestData");
    mViewIsPrepared = true;
    int position = getArguments().getInt("position");

    // Position 1 for NiuRen users, and position 0 otherwise, is treated as the initially shown
    // tab. It triggers its own first load and turns off the base progress display.
    if (LoginUtil.isUserNiuRen()) {

      if (position == 1) {
        setUserVisibleHint(true);
        setShowProgress(false);
        dismissProgress();
      }
    } else {
      if (position == 0) {
        setUserVisibleHint(true);
        setShowProgress(false);
        dismissProgress();
      }
    }
    setOnClickListener(iv_back_to_top, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mLinearLayoutManager.scrollToPosition(0);
      }
    });

    controlProgressShow();
  }

  public void requestData() {
    if (checkObject(mPresenter)) {
      // canRequest blocks overlapping requests. It goes back to true when a response callback
      // arrives or a refresh starts.
      if (canRequest) {
        canRequest = false;
        final int seq = mRequestSeq;
        TrendsListRequestVo trendsListRequestVo = new TrendsListRequestVo();
        trendsListRequestVo.setServiceId(getArguments().getString("serviceID"));
        trendsListRequestVo.setPageIndex(mPage);
        //额外传递最后一条动态的ID
        if (checkList(mDataList)) {
          TrendsEntity trendsEntity = mDataList.get(mDataList.size() - 1);
          trendsListRequestVo.setLastTrendsId(trendsEntity.getId() + "");
        } else {
          trendsListRequestVo.setLastTrendsId("");
        }

        getData("trends/trendsList", getNetWorkManager().trendsList(getParmasMap(trendsListRequestVo)), new ResponseListener() {
          @Override
          public void onResponse(ResponseVo responseVo) {
            // A stale response is dropped without touching canRequest, because refreshData already
            // reset it for the newer request.
            if (seq != mRequestSeq) {
              return;
            }
            canRequest = true;
            if (!responseVo.isSucceed() && mPage > 1) {
              mPage--;
            }
            if (responseVo != null && responseVo.getData() != null) {
              // The shared progress dialog is dismissed only when the response carries data.
              ProgressUtil.getInstance(mContext).dismiss();
              TrendsListVoResponse trendsListResponseVo = JsonUtil.response2Bean(responseVo, TrendsListVoResponse.class);
              TrendsListResponseData data = trendsListResponseVo.getData();
              if (data != null) {
                applyData(data);
              }
            }
          }
        });

      }
    }
  }

  private void initList() {
    mAdapter = new DongTaiAdapterV2(mActivity, R.layout.item_dongtai_layout);
    mLinearLayoutManager = new LinearLayoutManager(mContext);
    mRvConntainer.setLayoutManager(mLinearLayoutManager);
    mRvConntainer.setAdapter(mAdapter);
    initAutoRefresh();
  }

  private void initAutoRefresh() {
    mRvConntainer.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        //最后可见条目之后剩余不足6条时加载下一页
        if (mDataList != null && mDataList.size() > 0) {
          // Example: 20 loaded items with last visible position 15 leave 5, which is below 6, so
          // mPage advances. A request is sent only if mMaxPage is above 1, no request is in flight
          // and the new mPage does not pass mMaxPage.
          if (mDataList.size() - lastItemPosition < 6 && mMaxPage > 1 && canRequest) {
            mPage++;
            if (mPage <= mMaxPage) {
              requestData();
            }
          }
        }
      }
    });
  }

  private void applyData(TrendsListResponseData data) {
    this.mMaxPage = data.getPageTotalNum();
    List<TrendsEntity> trendsList = data.getTrendsList();
    // Page 1 replaces the feed and later pages append. The empty view is shown only when the whole
    // feed is empty.
    if (mPage == 1) {
      mDataList.clear();
    }
    mDataList.addAll(trendsList);
    mAdapter.showDividerSetdata(mDataList);
    if (mDataList.size() == 0) {
      visible(lv_enmpty_view);
    } else {
      gone(lv_enmpty_view);
    }
  }

  @Override
  protected boolean isRegisterBroadcastReceiver() {
    return true;
  }

  @Override
  protected void onfabuDoongTai() {
    refreshData();
  }

  @Override
  protected void onDeleteDongTai() {
    refreshData();
  }

  /**
   * Uses a fresh list and a new generation so that any in-flight response is ignored. canRequest
   * is forced back to true because the dropped response will never reset it.
   */
  private void refreshData() {
    getProgressDialog().show();
    mDataList = new ArrayList<>();
    mPage = 1;
    mRequestSeq++;
    canRequest = true;
    requestData();
  }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

  @Override
  protected void onReceiveEvent(CommonEvent event) {
    if (checkObject(event) && checkObject(event.getData())) {
      if (event.getData() instanceof String) {
        String message = (String) event.getData();
        int position = getArguments().getInt("position");
        // Matches only this fragment's position. For example, "refreshTrendsList-1" refreshes just
        // the fragment created with position 1.
        if (TextUtils.equals("refreshTrendsList-" + position, message)) {
          refreshData();
        }
      }
    }
  }


}

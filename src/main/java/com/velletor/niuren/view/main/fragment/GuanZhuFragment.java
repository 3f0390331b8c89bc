/*
 * Shows a paged list from "collect/collectList", filtered by the list type in mCommonExtraData and
 * by an optional service id. The list reloads from page 1 on every resume, on pull-to-refresh and
 * on collectList(serviceID); load-more appends later pages up to the reported page total. Each
 * response either replaces the list (page 1) or appends to it.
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
import com.velletor.niuren.model.bean.entity.CollectEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CollectListRequestVo;
import com.velletor.niuren.model.network.response.CollectListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.CollectListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuanZhuFragment extends BaseWithEmptyListViewFragment {

  private int       mPage          = 1;
  private int       mMaxPage       = 1;
  /**
   * Raw list that accumulates every loaded page and is handed to the adapter whole.
   */
  private ArrayList mDataList      = new ArrayList<CollectEntity>();

  private CollectListAdapter mAdapter;

  /**
   * Empty by default, so requests send an empty service id until collectList supplies one.
   */
  private String mServiceID = "";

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
    super.initThis();
    initList();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, starting again from the first page.
    mRefreshLayout.setNoMoreData(false);
    mPage = 1;
    requestData();
  }

  private void initList() {
//    0为我关注的 1为我被关注的
    boolean woguanzhude = false;
    // The adapter flag is true only for list type "0". Any other value, including null, gives
    // false.
    if (TextUtils.equals("0", mCommonExtraData.getListType())) {
      woguanzhude = true;
    } else {
      woguanzhude = false;
    }
    mAdapter = new CollectListAdapter(getActivity(), R.layout.item_shoucang, woguanzhude);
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
        // Example: with mMaxPage 2 and mPage 2, a pull makes mPage 3, so no request is sent and
        // the layout is marked as having no more data.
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
    CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
    collectListRequestVo.setPageIndex(mPage);
    collectListRequestVo.setServiceId(mServiceID);
    collectListRequestVo.setCollectState(mCommonExtraData.getListType());

    getData("collect/collectList", getNetWorkManager().collectList(getParmasMap(collectListRequestVo)), new
      ResponseListener() {
        @Override
        public void onResponse(ResponseVo responseVo) {
          // A failed later page is rolled back so the next load-more retries it.
          if (!responseVo.isSucceed() && mPage > 1) mPage--;
          CollectListResponseVo collectListResponseVo = JsonUtil.response2Bean(responseVo, CollectListResponseVo.class);
          CollectListResponseVo.DataBean data = collectListResponseVo.getData();
          // With no data the list stays as it was, but the load-more indicator is still stopped
          // below.
          if (data != null) {
            applyData(data);
          }
          mRefreshLayout.finishLoadMore();
        }
      });
  }

  public void collectList(String serviceID) {
    mServiceID = serviceID;
    mRefreshLayout.setNoMoreData(false);
    mPage = 1;
    requestData();
  }

  private void applyData(CollectListResponseVo.DataBean data) {
    mMaxPage = data.getPageTotalNum();
    List<CollectEntity> collectEntities = data.getCollectList();
    // Page 1 replaces the accumulated list. Later pages append to it.
    if (mPage == 1) {
      mDataList.clear();
    }
    mDataList.addAll(collectEntities);
    mAdapter.setData(mDataList);
  }

  /**
   * Resets only the page and the shown list. mMaxPage and mServiceID keep their values, and no
   * request is sent.
   */
  public void clearData() {
    mPage = 1;
    mDataList.clear();
    mAdapter.setData(mDataList);
  }
}

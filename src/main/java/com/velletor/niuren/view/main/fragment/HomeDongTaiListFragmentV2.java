/*
 * Shows a paged feed of trend entries for the service ID in the fragment arguments, in a
 * RecyclerView with a back-to-top button. The first load starts from setUserVisibleHint once
 * initThis has set mViewIsPrepared. Scrolling near the end loads the next page. A publish or
 * delete broadcast, or a matching EventBus string, calls refreshData, which restarts from page 1.
 * requestData sends the page index and the id of the last loaded item, and canRequest allows only
 * one request at a time. Replies pass through onResponse to applyData, which replaces the list on
 * page 1 and appends on later pages.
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

/**
 * Fragment动态列表HomeDongTaiListFragmentV2
 */
public class HomeDongTaiListFragmentV2 extends BaseFragment {
	@BindView(R.id.rv_conntainer)
	RecyclerView mRvConntainer;
	@BindView(R.id.lv_enmpty_view)
	ListEmptyView lv_enmpty_view;
	@BindView(R.id.iv_back_to_top)
	ImageView iv_back_to_top;
	
	/**
	 * Used both by the back-to-top button and by the scroll listener to find the last visible row.
	 */
	private LinearLayoutManager mLinearLayoutManager;
	
	/**
	 * One-based page to request next; lowered again when a later page fails, and reset to 1 by
	 * refreshData.
	 */
	private int mPage = 1;
	/**
	 * Total page count reported by the server, overwritten by every applied response; the scroll
	 * listener stops paging once mPage passes it.
	 */
	private int mMaxPage = 1;
	/**
	 * Every row loaded so far, in server order; its last element supplies lastTrendsId for the
	 * next page.
	 */
	private ArrayList<TrendsEntity> mDataList = new ArrayList<>();
	private DongTaiAdapterV2 mAdapter;
	/**
	 * Set in initThis, so a visibility hint that arrives before the views are bound sends no
	 * request.
	 */
	private boolean mViewIsPrepared = false;
	/**
	 * Cleared after the first visible load, so later visibility changes do not reload.
	 */
	private boolean isFirstLoad = true;
	/**
	 * Allows one list request at a time. It is set false when a request starts and back to true
	 * in onResponse, or in refreshData when a new first-page request replaces a pending one.
	 */
	private boolean canRequest = true;
	/**
	 * Incremented by refreshData so responses to earlier requests are ignored.
	 */
	private int mRequestSeq = 0;
	
	/**
	 * 初始化方法，需要设置layout文件名
	 */
	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_dongtai_list, container, false);
	}
	
	/**
	 * 是否需要网络
	 */
	@Override
	protected boolean isNeedNetwork() {
		return true;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter and scroll listener are created here, before any response can reach
		// applyData through mAdapter.
		initList();
		controlProgressShow();
	}
	
	/**
	 * 初始化方法，主操作
	 */
	@Override
	protected void initThis() {
		// The reload action is bound by the method name as a string, so renaming requestData would
		// break the retry from the empty view.
		lv_enmpty_view.bindReLoadMethod(this, "requestData");
		mViewIsPrepared = true;
		
		setOnClickListener(iv_back_to_top, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mLinearLayoutManager.scrollToPosition(0);
			}
		});
		
		controlProgressShow();
		// Position 0 is the tab shown first, so it calls setUserVisibleHint itself;
		// mViewIsPrepared is already true, so this starts the first load.
		int position = getArguments().getInt("position");
		if (position == 0) {
			setUserVisibleHint(true);
			setShowProgress(false);
			dismissProgress();
		}
	}
	
	/**
	 * 请求动态列表数据
	 */
	public void requestData() {
		if (checkObject(mPresenter) && canRequest) {
			canRequest = false;
			// The sequence number is captured now, and onResponse compares it with the current
			// value.
			final int requestSeq = mRequestSeq;
			
			TrendsListRequestVo trendsListRequestVo = new TrendsListRequestVo();
			trendsListRequestVo.setServiceId(getArguments().getString("serviceID"));
			trendsListRequestVo.setPageIndex(mPage);
			// With rows loaded, the server gets the id of the last row; after a refresh the list
			// is empty, so an empty string is sent.
			if (checkList(mDataList)) {
				TrendsEntity trendsEntity = mDataList.get(mDataList.size() - 1);
				trendsListRequestVo.setLastTrendsId("" + trendsEntity.getId());
			} else {
				trendsListRequestVo.setLastTrendsId("");
			}
			getData("trends/trendsList",
					getNetWorkManager().trendsList(getParmasMap(trendsListRequestVo)),
					new ResponseListener() {
						@Override
						public void onResponse(ResponseVo responseVo) {
							if (requestSeq != mRequestSeq) {
								return;
							}
							canRequest = true;
							// A failed page after the first rolls mPage back, so the next scroll
							// retries the same page; for example, a failed page 3 leaves mPage at
							// 2, and the next trigger asks for 3 again.
							if (!responseVo.isSucceed() && mPage > 1) {
								mPage--;
							}
							if (responseVo != null && responseVo.getData() != null) {
								// The progress dialog is dismissed only when the response carries
								// data.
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
	
	private void initList() {
		// 设置Adapter
		mAdapter = new DongTaiAdapterV2(mActivity, R.layout.item_dongtai_layout);
		
		// 设置Loayout setLayoutManager
		mLinearLayoutManager = new LinearLayoutManager(mContext);
		mRvConntainer.setLayoutManager(mLinearLayoutManager);
		mRvConntainer.setAdapter(mAdapter);
		initAutoRefresh();
	}
	
	/**
	 * 是否在滑动停止的时候自动刷新
	 */
	private void initAutoRefresh() {
		mRvConntainer.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
				// Loading starts when fewer than 6 rows remain past the last visible one; with 20
				// rows and the last visible at position 15, 20 − 15 = 5, so the next page is
				// fetched.
				if (mDataList != null && mDataList.size() > 0 && (mDataList.size() - lastItemPosition) < 6) {
					// A single-page result never pages. mPage is raised before the bound check, so
					// a request goes out only while it stays within mMaxPage.
					if (mMaxPage > 1 && canRequest) {
						mPage++;
						if (mPage <= mMaxPage) {
							requestData();
						}
					}
				}
			}
		});
	}
	
	/**
	 * 应用数据
	 */
	private void applyData(TrendsListResponseData data) {
		mMaxPage = data.getPageTotalNum();
		List<TrendsEntity> trendsList = data.getTrendsList();
		// Page 1 replaces the list and later pages append to it, so a refresh drops any rows left
		// over from before.
		if (mPage == 1) {
			mDataList.clear();
		}
		mDataList.addAll(trendsList);
		mAdapter.showDividerSetdata(mDataList);
		// The empty view is shown only when the whole list is empty, not when a later page adds
		// nothing.
		if (mDataList.size() == 0) {
			visible(lv_enmpty_view);
		} else {
			gone(lv_enmpty_view);
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && mViewIsPrepared && isFirstLoad) {
			requestData();
			isFirstLoad = false;
		}
	}
	
	/**
	 * 是否注册广播
	 */
	@Override
	protected boolean isRegisterBroadcastReceiver() {
		return true;
	}
	
	/**
	 * 接收用户发布的动态，刷新列表
	 */
	@Override
	protected void onfabuDoongTai() {
		refreshData();
	}
	
	/**
	 * 接收到删除动态后，刷新列表
	 */
	@Override
	protected void onDeleteDongTai() {
		refreshData();
	}
	
	/**
	 * 刷新数据
	 */
	private void refreshData() {
		getProgressDialog().show();
		// The adapter is emptied at once, so the old rows vanish while the new first page loads.
		mDataList.clear();
		mAdapter.setData(mDataList);
		mPage = 1;
		mRequestSeq++;
		// canRequest is forced open so that a request still pending cannot block this one;
		// mRequestSeq was already bumped, so the stale reply is dropped.
		canRequest = true;
		requestData();
	}
	
	/**
	 * 是否注册EventBus
	 */
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
	
	/**
	 * 接受EventBus消息
	 */
	@Override
	protected void onReceiveEvent(CommonEvent event) {
		if (checkObject(event) && checkObject(event.getData())) {
			if (event.getData() instanceof String) {
				String message = (String) event.getData();
				int position = getArguments().getInt("position");
				// Tabs are addressed one-based; position 0 reacts to "refreshTrendsList-1".
				if (TextUtils.equals("refreshTrendsList-" + (position + 1), message)) {
					refreshData();
				}
			}
		}
	}
}

/*
 * Shows a paged bill detail list filtered by business type, time slot and date range. initThis()
 * wires the filter view, the adapter and the refresh and load-more listeners, then asks for page
 * one. Filter changes, pull-to-refresh and load-more all reset or advance mPage and then call
 * requestData(). Its callback merges the returned page into mDataList via applyData(). mMaxPage,
 * read from each response, decides when load-more stops, and the filter panel is collapsed on
 * resume, on stop and on list scroll.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.BillDetailEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.BillDetailListRequestVo;
import com.velletor.niuren.model.network.response.BillDetailListResponseVo;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.customview.custom.TwoCategoryZhangDanNavigationView;
import com.velletor.niuren.view.main.adapter.BillDetailListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类备注:账单明细 <br>
 */
public class ZhangDanActivity extends BaseWithEmptyListViewActivity {
	
	@BindView(R.id.category_view) TwoCategoryZhangDanNavigationView category_view;
	
	private String  mStart;
	private String  mEnd;
	private String  mShijianpaixu;
	private String  mYewu;
	/**
	 * Page to request next, starting at 1; stepped back when a later page fails.
	 */
	private int      mPage     = 1;
	/**
	 * Total page count from the last response; starts at 1, so load-more stops after page one
	 * until a response says otherwise.
	 */
	private int      mMaxPage  = 1;
	private ArrayList mDataList = new ArrayList();
	private BillDetailListAdapter mAdapter;
	
	@Override protected int attachLayoutRes() {
		return R.layout.activity_zhang_dan;
	}
	
	@Override protected void initThis() {
		super.initThis();
		initTitle();
		initList();
		requestData();
	}
	
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		TopUtil.setTitle(this, R.string.zhangdan);
		// The first business filter comes from the launch extras, so the first request is already
		// filtered.
		mYewu = mCommonExtraData.getSearchType();
		category_view.setData((String yewu, String shijianpaixu, String start, String end) -> {
			onShaiXuan(yewu, shijianpaixu, start, end);
		}, mCommonExtraData.getBusinessName());
	}
	
	/**
	 * 筛选后
	 */
	private void onShaiXuan(String yewu, String shijianpaixu, String start, String end) {
		mYewu = yewu;
		mShijianpaixu = shijianpaixu;
		mStart = start;
		mEnd = end;
		category_view.dimissAll();
		// Resets to page one and empties the list so rows from the old filter do not mix with new
		// ones; the empty view stays hidden until the new page arrives.
		mRefreshLayout.setNoMoreData(false);
		mPage = 1;
		mDataList.clear();
		mAdapter.setData(mDataList);
		mLvConntainer.getEmptyView().setVisibility(View.GONE);
		requestData();
	}
	
	@Override protected void onResume() {
		super.onResume();
		hideCategoryController();
	}
	
	@Override protected void onListScroll() {
		hideCategoryController();
	}
	
	@Override protected void onStop() {
		super.onStop();
		hideCategoryController();
	}
	
	/**
	 * 隐藏category_view
	 */
	private void hideCategoryController() {
		if(category_view != null) {
			category_view.dimissAll();
		}
	}
	
	@Override public void requestData() {
		BillDetailListRequestVo requestVo = new BillDetailListRequestVo();
		requestVo.setPageIndex(mPage + "");
		requestVo.setTimeSlot(mShijianpaixu);
		// Filter value "1" is sent as an empty search type, so no business filter is applied for
		// it.
		if("1".equals(mYewu)) {
			requestVo.setSearchType("");
		}
		else {
			requestVo.setSearchType(mYewu);
		}
		requestVo.setBeginTime(mStart);
		requestVo.setEndTime(mEnd);
		getData("billDetail/billDetailList",
				getNetWorkManager().billDetailList(getParmasMap(requestVo)),
				(ResponseVo responseVo) -> {
					// When page 2 or later fails the counter steps back, so the next load-more
					// asks for the same page again.
					if(!responseVo.isSucceed() && mPage > 1) {
						mPage--;
					}
					BillDetailListResponseVo mBillDetailListResponseVo = JsonUtil.response2Bean(responseVo, BillDetailListResponseVo.class);
					BillDetailListResponseVo.DataBean data = mBillDetailListResponseVo.getData();
					if(data != null) {
						applyData(data);
					}
					// Ends the load-more indicator whether or not data came back.
					mRefreshLayout.finishLoadMore();
				});
	}
	
	/**
	 * 初始化列表
	 */
	private void initList() {
		mAdapter = new BillDetailListAdapter(this, R.layout.item_zhangdan);
		mLvConntainer.setAdapter(mAdapter);
		mLvConntainer.getEmptyView().setVisibility(View.GONE);
		mRefreshLayout.setOnRefreshListener((refreshlayout) -> {
			mRefreshLayout.setNoMoreData(false);
			mPage = 1;
			requestData();
			// Stops the refresh indicator as soon as requestData() returns; the rows are replaced
			// later in applyData() because mPage is 1.
			mRefreshLayout.finishRefresh();
		});
		mRefreshLayout.setOnLoadMoreListener((refreshlayout) -> {
			// Increments before checking: with mMaxPage 3 and mPage 3 it becomes 4, no request is
			// made and the footer shows that there is no more data.
			mPage++;
			if(mPage > mMaxPage) {
				mRefreshLayout.finishLoadMoreWithNoMoreData();
			}
			else {
				requestData();
			}
		});
	}
	
	/**
	 * 应用拿到的数据
	 */
	private void applyData(BillDetailListResponseVo.DataBean data) {
		mMaxPage = data.getPageTotalNum();
		List<BillDetailEntity> billDetailList = data.getBillDetailList();
		// Page one replaces the list and later pages append, so a refresh does not duplicate rows.
		if(mPage == 1) {
			mDataList.clear();
		}
		mDataList.addAll(billDetailList);
		mAdapter.setData(mDataList);
	}
}

/*
 * Lists the user's activity group chats in the base class's list view, with pull-to-refresh and
 * load-more on its refresh layout. Resume, pull-to-refresh and a successful removal all set mPage
 * to 1 and call requestData, while load-more raises mPage until it passes mMaxPage. Each reply
 * goes to applyData, which replaces the rows on page 1 and appends them otherwise. Tapping a row
 * opens the timeline screen with that row's IDs and title. A long press asks for confirmation and
 * then removes the chat.
 */
package com.velletor.niuren.view.main.fragment;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MessageListRequestVo;
import com.velletor.niuren.model.network.response.UserActivityListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.MyQunLiaoAdapter;

import java.util.ArrayList;

/**
 * Fragment活动群聊列表HuoDongQunLiaoFragment
 */
public class HuoDongQunLiaoFragment extends BaseWithEmptyListViewFragment {
	
	/**
	 * One-based page sent with the next request; rolled back after a failed later page.
	 */
	private int mPage = 1;
	/**
	 * Page total from the last applied response; load-more stops once mPage passes it.
	 */
	private int mMaxPage = 1;
	private ArrayList<BusinessEntity> mDataList = new ArrayList<>();
	private MyQunLiaoAdapter mAdapter;
	
	/**
	 * 是否需要网络
	 */
	@Override
	protected boolean isNeedNetwork() {
		return true;
	}
	
	/**
	 * 初始化方法，需要设置layout文件名
	 */
	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_my_qun_liao, container, false);
	}
	
	/**
	 * 初始化方法，主操作
	 */
	@Override
	protected void initThis() {
		// The base setup runs first, because initList uses mLvConntainer and mRefreshLayout from
		// the base class.
		super.initThis();
		initList();
		controlProgressShow();
	}
	
	/**
	 * 每次回到页面时刷新数据
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 on every resume, so the list is replaced rather than appended to.
		mRefreshLayout.setNoMoreData(false);
		mPage = 1;
		requestData();
	}
	
	/**
	 * 初始化Listview
	 */
	private void initList() {
		// 设置Adapter
		mAdapter = new MyQunLiaoAdapter(mContext, R.layout.item_qunliao_in);
		mLvConntainer.setAdapter(mAdapter);
		// The empty view starts hidden, so it does not show before the first response arrives.
		mLvConntainer.getEmptyView().setVisibility(View.GONE);
		
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				mRefreshLayout.setNoMoreData(false);
				mPage = 1;
				requestData();
				// The refresh indicator is closed right after the request is sent, without waiting
				// for the reply.
				mRefreshLayout.finishRefresh();
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				mPage = mPage + 1;
				// For example, with mMaxPage 3 a load-more from page 3 makes mPage 4, so the
				// footer switches to no-more-data and no request is sent.
				if (mPage > mMaxPage) {
					mRefreshLayout.finishLoadMoreWithNoMoreData();
				} else {
					requestData();
				}
			}
		});
		mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position indexes mDataList directly, so the adapter must show the rows
				// in the same order.
				BusinessEntity businessEntity = mDataList.get(position);
				if (checkObject(businessEntity)) {
					mCommonExtraData.setBusinessId(businessEntity.getId());
					mCommonExtraData.setTitle(businessEntity.getBusinessName());
					// The chat room id travels in the service-id field of the shared extra data.
					mCommonExtraData.setServiceId(businessEntity.getChatRoomId());
					JumpUtil.startShiJianZhouActivity(mContext, mCommonExtraData);
				}
			}
		});
		mLvConntainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				DialogUtil.showConfirmDialog(mContext, "确定要删除此群聊吗？", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeBusiness(position);
					}
				});
				return true;
			}
		});
	}
	
	/**
	 * 删除群聊活动
	 */
	public void removeBusiness(int position) {
		BusinessEntity businessEntity = mDataList.get(position);
		if (checkObject(businessEntity)) {
			MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
			// The removal request sends the entity's own id in the chat-room field.
			messageListRequestVo.setChatRoomId(businessEntity.getId());
			getData("activity/user/removeUserActivity",
					getNetWorkManager().removeUserActivity(getParmasMap(messageListRequestVo)),
					new ResponseListener() {
						@Override
						public void onResponse(ResponseVo responseVo) {
							if (responseVo.isSucceed()) {
								// A successful removal reloads from page 1, so the removed row
								// drops out of the list.
								mPage = 1;
								requestData();
								ToastUtil.success(responseVo.getMessage());
							}
						}
					});
		}
	}
	
	/**
	 * 查询当前人的活动
	 */
	@Override
	public void requestData() {
		
		MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
		// The page index is sent as a string.
		messageListRequestVo.setPageIndex("" + mPage);
		getData("activity/user/userActivityList",
				getNetWorkManager().userActivityList(getParmasMap(messageListRequestVo)),
				new ResponseListener() {
					@Override
					public void onResponse(ResponseVo responseVo) {
						// A failure after page 1 steps mPage back, so the next load-more asks for
						// the same page again.
						if (!responseVo.isSucceed() && mPage > 1) mPage--;
						UserActivityListResponseVo userActivityListResponseVo = JsonUtil.response2Bean(responseVo, UserActivityListResponseVo.class);
						UserActivityListResponseVo.DataBean data = userActivityListResponseVo.getData();
						if (data != null) {
							applyData(data);
						}
						// The load-more footer is closed after every reply, whether it succeeded
						// or not.
						mRefreshLayout.finishLoadMore();
					}
				});
	}
	
	/**
	 * 应用数据
	 */
	private void applyData(UserActivityListResponseVo.DataBean data) {
		mMaxPage = data.getPageTotalNum();
		ArrayList<BusinessEntity> businessList = data.getBusinessList();
		// Page 1 clears the old rows first, and any other page appends to them.
		if (mPage == 1) {
			mDataList.clear();
		}
		mDataList.addAll(businessList);
		mAdapter.setData(mDataList);
	}
}

/*
 * Searches groups by keyword and shows the results page by page in a grid, with past search words
 * shown as tappable labels. A label tap, the keyboard search action, clearing the text box,
 * pull-to-refresh, load-more and screen start all set mSearchWord and mPage, then call
 * requestSearch. requestSearch sends one page request, and its callback hands the data to
 * applyData, which replaces or extends mDataList. mPage, mMaxPage, mSearchWord and mDataList are
 * shared by all these paths, so each new search must reset mPage to 1 before requesting. Tapping a
 * grid item opens the detail screen for that group's id.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GroupListRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.adapter.MyNiuQuanListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchQuanActivity extends BaseActivity
{
	@BindView(R.id.et_search_bar)         ClearableEditText             et_search_bar;

	@BindView(R.id.rl_toot)               RelativeLayout                rl_toot;
	@BindView(R.id.fl_history_root)       FrameLayout                   fl_history_root;
	@BindView(R.id.tfl_search_history)    TagFlowLayout                 flowLayout;
	@BindView(R.id.lev_empty_view)        ListEmptyView                 lev_empty_view;
	@BindView(R.id.refreshLayout)      	 public RefreshLayout          mRefreshLayout;
	@BindView(R.id.gvs_container)       	 public GridView          	   gvs_container;

	private	  MyNiuQuanListAdapter	 		    mAdapter;
	private   String                            mSearchWord;
	private   ArrayList<String>				    mHistoryList;
	/**
	 * Raw list of GroupEntity items gathered across pages; the adapter and the item click both
	 * index into it, so grid positions match list positions.
	 */
	private   ArrayList                         mDataList            = new ArrayList<>();
	/**
	 * mPage is the 1-based page to request. mMaxPage comes from the server's page total and starts
	 * at 1, so a load-more before any reply stops at once.
	 */
	private	  int	                            mPage = 1, mMaxPage = 1;


	@Override
	protected boolean isNeedPresenter()
	{
		return true;
	}

	@Override
	protected int attachLayoutRes()
	{
		return R.layout.activity_search_quan;
	}


	@Override
	public boolean isTopBottomAnim() {
		return true;
	}

	/**
	 * Loads history labels first, then wires listeners, then reads launch extras, and ends with a
	 * search so the grid is filled on open even when the word is empty.
	 */
	@Override
	protected void initThis()
	{
		initHistory();
		flowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener()
		{
			@Override
			public void onLabelClick(TextView label, Object data, int position)
			{
				// A tapped label starts a fresh search: the no-more-data flag is cleared and
				// paging restarts at page 1.
				mRefreshLayout.setNoMoreData(false);
				mPage = 1;
				mSearchWord = (String) data;
				requestSearch();
			}
		});
		initEditText();
		initList();
		initExtraData();
		requestSearch();

	}

	private void initExtraData()
	{
		// Seeds the word from launch extras; setText also fires the text watcher set up earlier in
		// initEditText.
		mSearchWord = mCommonExtraData.getSearchWord();
		et_search_bar.setText(mSearchWord);

		if(checkString(mSearchWord))
		{
			requestSearch();
		}
	}

	private void initList()
	{
		mAdapter = new MyNiuQuanListAdapter(this, R.layout.item_my_niuquan_list);
		gvs_container.setAdapter(mAdapter);
		gvs_container.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The adapter was given mDataList, so the clicked position indexes straight into
				// it.
				GroupEntity groupEntity = (GroupEntity) mDataList.get(position);
				if(checkObject(groupEntity))
				{
					// The group id is stored on the shared extras object, which is then passed to
					// the detail screen.
					mCommonExtraData.setGroupId(groupEntity.getId());
					JumpUtil.startNiuQuanDetailActivity(SearchQuanActivity.this, mCommonExtraData);
				}
			}
		});
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout)
			{
				mRefreshLayout.setNoMoreData(false);
				mPage = 1;
				requestSearch();
				// The refresh indicator is closed right away, not when the reply arrives.
				mRefreshLayout.finishRefresh();
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
		{
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout)
			{
				// Example: with mMaxPage 3, a load-more on page 3 makes mPage 4, which is over 3,
				// so it shows no-more-data and sends no request.
				mPage++;
				if (mPage > mMaxPage)
				{
					mRefreshLayout.finishLoadMoreWithNoMoreData();
					return;
				}
				requestSearch();
			}
		});
	}

	private void initEditText()
	{
		et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Only the search action is consumed; other actions return false so the editor
				// handles them normally.
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					mRefreshLayout.setNoMoreData(false);
					mPage = 1;
					mSearchWord = et_search_bar.getText().toString().trim();
					requestSearch();
					return true;
				}
				else
				{
					return false;
				}
			}
		});
		et_search_bar.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Emptying the box, for example with the clear control, reruns the search at page
				// 1 with an empty word.
				if(TextUtils.isEmpty(s))
				{
					mRefreshLayout.setNoMoreData(false);
					mPage = 1;
					mSearchWord = "";
					requestSearch();
				}
				else
				{
					// Typing non-empty text only switches to the results layout; no request is
					// sent until the search action.
					showSearchStyle();
				}

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});
	}

	private void initHistory()
	{
		// History is a JSON array of strings kept in shared preferences under this key; the empty
		// default means no history yet.
		String  historyJson = (String) SPUtil.get(this, "quan_search_history", "");
		if(checkString(historyJson))
		{
			mHistoryList = (ArrayList<String>) JsonUtil.json2bean(historyJson, ArrayList.class);
			if(checkList(mHistoryList))
			{
				showHasSearchHistoryStyle();
				flowLayout.setLabels(mHistoryList);
			}
			else
			{
				showNoSearchHistoryStyle();
			}
		}
		else
		{
			showNoSearchHistoryStyle();
		}
	}

	/**
	 * Page index and group type are sent as strings; the group type is taken from the launch
	 * extras' method value.
	 */
	private void requestSearch()
	{
		showSearchStyle();

		GroupListRequestVo  vo = new GroupListRequestVo();
		vo.setSearchName(mSearchWord);
		vo.setPageIndex(mPage + "");
		vo.setGroupType(mCommonExtraData.getMethod() + "");

		if(checkString(mSearchWord))
		{
			// Because the word is non-empty here, the watcher triggered by setText takes its
			// non-empty branch, which only changes layout, so no second request follows.
			et_search_bar.setText(mSearchWord);
		}
		KeyboardUtil.hideKeyboard(this);
		getData("group/groupList", getNetWorkManager().groupList(getParmasMap(vo)), new ResponseListener()
		{
			@Override
			public void onResponse(ResponseVo responseVo)
			{
				// A failed request for a later page rolls mPage back so the next load-more asks
				// for the same page again: page 3 fails, mPage becomes 2, and the next load-more
				// requests 3.
				if(!responseVo.isSucceed() && mPage > 1)
				{
					mPage--;
				}
				GroupListResponseVo groupListResponseVo = (GroupListResponseVo) JsonUtil.response2Bean(responseVo, GroupListResponseVo.class);
				final GroupListResponseVo.DataBean data = groupListResponseVo.getData();
				if(checkObject(data))
				{
					applyData( data);
				}
				// Called whether or not data arrived, so the load-more indicator always stops.
				mRefreshLayout.finishLoadMore();
			}
		});
	}

	private void initHistoryList()
	{
		if(mHistoryList == null)
		{
			mHistoryList = new ArrayList<>();
		}
	}

	/**
	 * Page 1 replaces the list and later pages append to it; mMaxPage is refreshed from every
	 * reply.
	 */
	private void applyData(GroupListResponseVo.DataBean data)
	{
		clearSearchContainer();

		mMaxPage = data.getPageTotalNum();

		List<GroupEntity>  groupList     = data.getGroupList();

		if (mPage == 1)
		{
			mDataList.clear();
		}

		mDataList.addAll(groupList);
		mAdapter.setData(mDataList);

		// Shows a notice when, after merging, there are no groups at all.
		if(!checkList(mDataList))
		{
			ToastUtil.tiShi(getString(R.string.weisousuodao_shuju));
		}
	}

	private void clearSearchContainer()
	{
	}

	private void showSearchStyle()
	{
		clearSearchContainer();
		visible(rl_toot);
		gone(fl_history_root);
	}

	private void showHasSearchHistoryStyle()
	{
	}

	private void showNoSearchHistoryStyle()
	{
		visible(lev_empty_view);
		lev_empty_view.setReloadText(getString(R.string.meiyou_sousuo_guo));
	}

	/**
	 * Bound to the clear-history and right-text views by the view binding class.
	 */
	@OnClick({R.id.tv_clear_history, R.id.tv_right_text})
	public void onViewClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_right_text:
				finish();
				break;

			case R.id.tv_clear_history:
				clearHistory();
				break;
		}
	}

	private void clearHistory()
	{
		// The list may still be null if no history was ever loaded.
		initHistoryList();
		mHistoryList.clear();
		// Saving the empty list as JSON makes initHistory show the no-history state on the next
		// open.
		SPUtil.put(this, "quan_search_history", JsonUtil.bean2json(mHistoryList));
		flowLayout.setLabels(mHistoryList);

		showNoSearchHistoryStyle();
	}
}

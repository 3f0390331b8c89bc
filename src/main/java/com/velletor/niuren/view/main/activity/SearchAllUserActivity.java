/*
 * Searches users by keyword page by page and keeps a search history. The history is stored as JSON
 * under the SPUtil key search_user_history, capped at 20 words with the newest first, and shown as
 * a TagFlowLayout header above the list. Tapping a tag, the keyboard search action and the clear
 * icon each reset to page 1 and call requestSearch. requestSearch records the word, mirrors it
 * into the search bar, hides the keyboard and sends the request; its response sets mPage and
 * passes the page to applyData, which replaces the list on page 1 and appends later pages.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.TenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.adapter.SearchUserItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchAllUserActivity extends BaseActivity {

    @BindView(R.id.empty_view)
    ListEmptyView empty_view;
    private SearchUserItemAdapter mAdapter;
    private ArrayList mDataList = new ArrayList();
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    /**
     * Page currently shown; only a response with data moves it, using the page captured in
     * requestSearch.
     */
    private int mPage = 1;
    private int mMaxPage = 1;
    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;
    /**
     * Word sent with every request; starts from the caller's extra data and is replaced by typed,
     * tapped or cleared input.
     */
    private String mSearchWord = "";
    private ArrayList<String> mHistoryList = new ArrayList<>();
    /**
     * Stays null until the history header is inflated, which happens only once there is at least
     * one saved or searched word.
     */
    private TagFlowLayout mFlowLayout;
    @BindView(R.id.tl_root)
    RelativeLayout tl_root;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_all_user;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        // History is loaded before the first search, because that search already reads and updates
        // mHistoryList and mFlowLayout through refreshHistory.
        initHeaderView();
        initExtraData();
        initEditText();
        initList();
    }

    private void initExtraData() {
        mSearchWord = mCommonExtraData.getSearchWord();
        et_search_bar.setHint("请输入要搜索的内容");
        // The first search runs with the word passed in by the caller, page 1.
        requestSearch();
    }

    private void initList() {
        mAdapter = new SearchUserItemAdapter(this, R.layout.item_search_user_layout);
        mLvConntainer.setAdapter(mAdapter);
        empty_view.setReloadText("暂未搜索到符合条件的用户");
        mLvConntainer.setEmptyView(empty_view);
        empty_view.setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestSearch();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                // With mMaxPage 2 on page 2, a pull makes mPage 3, past the last page, so the
                // footer is closed and no request is sent.
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestSearch();
                    // mPage moves to the requested page only when its response arrives.
                    mPage--;
                }
            }
        });
    }


    private void initEditText() {
        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard search action is consumed; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mRefreshLayout.setNoMoreData(false);
                    mPage = 1;
                    mSearchWord = et_search_bar.getText().toString().trim();
                    requestSearch();
                    flag = true;
                }
                return flag;
            }
        });

        et_search_bar.setOnClearIconClickListener(new ClearableEditText.OnClearIconClickListener() {
            @Override
            public void onClearIconClick() {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                // An empty word still triggers a search, but refreshHistory skips it, so clearing
                // never adds to the history.
                mSearchWord = "";
                requestSearch();
            }
        });
    }

    private void requestSearch() {
        refreshHistory(mSearchWord);
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(mSearchWord);
        searchAllRequestVo.setPageIndex(mPage + "");
        // Example: on page 2 a load-more asks for page 3 while mPage returns to 2; when data
        // arrives mPage becomes 3 and the page is appended, and if data is null mPage stays 2 so
        // the next pull asks for 3 again.
        final int requestPage = mPage;
        et_search_bar.setText(mSearchWord);
        KeyboardUtil.hideKeyboard(this);
        getData("user/userSearchList", getNetWorkManager().userSearchList(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                TenantListResponseVo customerListResponseVo = (TenantListResponseVo) JsonUtil.response2Bean(responseVo, TenantListResponseVo.class);
                TenantListResponseVo.DataBean data = customerListResponseVo.getData();
                if (data != null) {
                    mPage = requestPage;
                    applyData(data);
                }
                // Runs for every response, so the load-more footer is closed even when no data
                // came back.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(TenantListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<UserDataBean> customers = data.getUserList();
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(customers);
        mAdapter.setData(mDataList);
    }

    private void initHeaderView() {
        String historyJson = (String) SPUtil.get(this, "search_user_history", "");
        if (checkString(historyJson)) {
            // Blank entries are dropped from the in-memory list after parsing; the stored JSON is
            // rewritten only when a new word is later added.
            mHistoryList = (ArrayList<String>) JsonUtil.json2bean(historyJson, ArrayList.class);
            Iterator<String> iter = mHistoryList.iterator();
            while (iter.hasNext()) {
                String msg = iter.next();
                if (!checkString(msg)) {
                    iter.remove();
                }
            }
            // The header is added only when at least one non-blank word survives.
            if (checkList(mHistoryList)) {
                addHeadView();
            }
        }
    }

    private void addHeadView() {
        View mHeadView = View.inflate(this, R.layout.layout_tag_flow, null);
        mFlowLayout = (TagFlowLayout) mHeadView.findViewById(R.id.tfl_search_history);
        mFlowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView, Object data, int position) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                mSearchWord = (String) data;
                requestSearch();
            }
        });
        mFlowLayout.setLabels(mHistoryList);
        // The history tags sit as a list header, so they scroll with the results.
        mLvConntainer.addHeaderView(mHeadView);
    }

    private void refreshHistory(String searchWord) {
        if (checkString(searchWord)) {
            // A word already in the history is neither moved to the front nor saved again.
            if (!mHistoryList.contains(searchWord)) {
                mHistoryList.add(0, searchWord);
                // Inserting at the front makes index 20 the oldest entry, so removing it keeps the
                // list at 20 words.
                if (mHistoryList.size() > 20) {
                    mHistoryList.remove(20);
                }
                SPUtil.put(this, "search_user_history", JsonUtil.bean2json(mHistoryList));
            }
            // The first non-blank search with no stored history creates the header here; later
            // searches only refresh its labels.
            if (!checkObject(mFlowLayout)) {
                addHeadView();
            } else {
                mFlowLayout.setLabels(mHistoryList);
            }
        }
    }

    @OnClick({R.id.tv_right_text})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_text:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }

}

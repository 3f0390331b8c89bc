/*
 * Shows a searchable, paged list of users for sending either cards or coins, chosen by the extra
 * data's status (1 or 2), which sets both the search hint and the adapter setter used. Every
 * search, refresh, load-more, history-tag tap and clear goes through requestSearch. requestSearch
 * records the term in a newest-first history of up to ten words, saved in SPUtil under
 * "zengsong_history", and then asks user/userSearchList for the page in mPage. The response
 * handler commits the page number and passes the rows to applyData, which replaces or appends
 * mDataList and hands it to the adapter. initThis builds the history header first, then makes the
 * first search from initExtraData.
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
import com.velletor.niuren.view.main.adapter.ZengSongKaPianAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonZengSongActivity extends BaseActivity {

    @BindView(R.id.et_search_bar) ClearableEditText et_search_bar;
    @BindView(R.id.tl_root) RelativeLayout tl_root;
    @BindView(R.id.empty_view) ListEmptyView empty_view;
    @BindView(R.id.refreshLayout) public RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_conntainer) public ListView mLvConntainer;
    /**
     * Rows from all loaded pages: cleared only when page 1 arrives, otherwise each page is
     * appended.
     */
    private ArrayList mDataList = new ArrayList();
    /**
     * Page last applied from a response, starting at 1; load-more uses it to probe the next page.
     */
    private int mPage = 1;
    /**
     * Page count from the latest response; load-more stops once the next page would pass it.
     */
    private int mMaxPage=1;
    private String mSearchWord="";
    /**
     * Newest-first search terms, at most ten, mirrored to SPUtil as JSON.
     */
    private ArrayList<String> mHistoryList = new ArrayList<>();
    /**
     * Null until the history header is first added; refreshHistory uses this to choose between
     * adding the header and relabelling it.
     */
    private TagFlowLayout mFlowLayout;
    /**
     * Stays -1 until initExtraData reads the status; only 1 and 2 set a hint and feed the adapter.
     */
    private int zengSongType=-1;
    private ZengSongKaPianAdapter mAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_zeng_song;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        initHeaderView();
        initExtraData();
        initEditText();
        initList();
    }

    private void initExtraData() {
        zengSongType = mCommonExtraData.getStatus();

        switch (zengSongType){
            case 1:
                et_search_bar.setHint("请搜索您的好友并赠送卡片");
                break;
            case 2:
                et_search_bar.setHint("请搜索您的好友并赠送牛币");
                break;
        }

        // The first search runs with page 1 and the empty search word.
        requestSearch();
    }

    private void initList() {
        mAdapter = new ZengSongKaPianAdapter(this, R.layout.item_zengsongkapian_layout, zengSongType);
        mLvConntainer.setAdapter(mAdapter);
        empty_view.setReloadText("您现在还没有好友哦，快去关注好友吧！");
        mLvConntainer.setEmptyView(empty_view);

        // Hidden at start; the ListView shows it later only when its adapter is empty.
        empty_view.setVisibility(View.GONE);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and the no-more-data flag so load-more works again; the spinner
                // closes at once instead of waiting for the response.
                mRefreshLayout.setNoMoreData(false);
                mPage=1;
                requestSearch();
                mRefreshLayout.finishRefresh();
            }
        });

        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mPage 2 and mMaxPage 3, page 3 is requested and mPage returns to 2
                // until the response sets it to 3; from mPage 3 the increment reaches 4 and
                // loading stops.
                mPage++;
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
                boolean actionSend = false;
                // Only the IME search action is consumed; any other action returns false so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    actionSend = true;
                    mPage = 1;
                    mRefreshLayout.setNoMoreData(false);
                    mSearchWord = et_search_bar.getText().toString().trim();
                    requestSearch();
                }
                return actionSend;
            }
        });

        et_search_bar.setOnClearIconClickListener(new ClearableEditText.OnClearIconClickListener() {
            @Override
            public void onClearIconClick() {
                // Clearing the field restarts at page 1 with an empty word.
                mPage=1;
                mSearchWord="";
                mRefreshLayout.setNoMoreData(false);
                requestSearch();
            }
        });
    }


    private void requestSearch() {
        // The term is recorded before the request is sent, whatever the response turns out to be.
        refreshHistory(mSearchWord);
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(mSearchWord);
        searchAllRequestVo.setPageIndex("" + mPage);
        // Captures the page asked for, because load-more rolls mPage back as soon as this call
        // returns.
        final int requestPage = mPage;
        // Writes the word back into the box so a history-tag search shows its term.
        et_search_bar.setText(mSearchWord);
        KeyboardUtil.hideKeyboard(this);

        getData("user/userSearchList", getNetWorkManager().userSearchList(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                TenantListResponseVo tenantListResponseVo = JsonUtil.response2Bean(responseVo, TenantListResponseVo.class);
                TenantListResponseVo.DataBean data = tenantListResponseVo.getData();
                // With null data the page and list stay unchanged, but the load-more indicator is
                // still closed.
                if (data!=null){
                    mPage = requestPage;
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(TenantListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<UserDataBean> userList = data.getUserList();
        // mPage already equals the requested page here, so page 1 replaces the list and later
        // pages append.
        if (mPage==1){
            mDataList.clear();
        }
        mDataList.addAll(userList);

        switch (zengSongType){
            case 1://卡片
                mAdapter.setCardData(mDataList, mCommonExtraData.getBusinessId());
                break;
            case 2:
                mAdapter.setNiuJiaoData(mDataList, mCommonExtraData.getChildCount());
                break;
        }

    }

    //初始化搜索记录
    private void initHeaderView() {
        // Saved history is read back as a JSON list, entries rejected by checkString are dropped,
        // and the header is added only if the list still passes checkList.
        String historyJson = (String) SPUtil.get(this, "zengsong_history", "");
        if (checkString(historyJson)) {
            mHistoryList = JsonUtil.json2bean(historyJson, ArrayList.class);
            Iterator<String> iter = mHistoryList.iterator();
            while (iter.hasNext()) {
                String msg = iter.next();
                if (!checkString(msg)) {
                    iter.remove();
                }
            }
            if (checkList(mHistoryList)) {
                addHeadView();
            }
        }
    }

    private void addHeadView() {
        // Inflated as a ListView header row holding the tag layout.
        View mHeadView = View.inflate(this, R.layout.layout_tag_flow, null);
        mFlowLayout = (TagFlowLayout) mHeadView.findViewById(R.id.tfl_search_history);
        mFlowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView tv, Object data, int position) {
                // A tapped tag becomes the search word and runs a search.
                mSearchWord = (String) data;
                requestSearch();
            }
        });
        mFlowLayout.setLabels(mHistoryList);
        mLvConntainer.addHeaderView(mHeadView);
    }

    private void refreshHistory(String searchWord) {
        if (checkString(searchWord)) {
            // A term already in the list is neither moved nor saved again. Example: with ten
            // terms, a new one goes to index 0, the list briefly holds eleven, and removing index
            // 10 drops the oldest.
            if (!mHistoryList.contains(searchWord)) {
                mHistoryList.add(0, searchWord);
                if (mHistoryList.size() > 10) {
                    mHistoryList.remove(10);
                }
                SPUtil.put(this, "zengsong_history", JsonUtil.bean2json(mHistoryList));
            }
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
        // The adapter is unregistered from EventUtil before the activity is torn down.
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }
}

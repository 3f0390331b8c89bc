/*
 * Lets the user search for points of interest by typing a keyword or tapping a saved history
 * label, and lists the input-tip results. Picking a result that has coordinates makes it the
 * RouteTask end point, starts the route search and closes the screen. History is a list of strings
 * stored as JSON under "poi_search_history", loaded in initThis and prepended by each new query.
 * The screen toggles between two panes: the history pane while the box is empty, and the result
 * pane tl_root once it holds text. initThis uses the bound view fields, so binding must be done
 * before it runs.
 */
package com.velletor.niuren.view.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.map.InputTipTask;
import com.velletor.niuren.model.map.PoiSearchTask;
import com.velletor.niuren.model.map.RouteTask;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.adapter.SearchPOIAdapter;

import java.util.ArrayList;

public class SearchPOIActivity extends BaseActivity {
    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;
    @BindView(R.id.fl_history_root)
    FrameLayout fl_history_root;
    @BindView(R.id.ll_history_content)
    LinearLayout ll_history_content;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout flowLayout;
    @BindView(R.id.lev_empty_view)
    ListEmptyView lev_empty_view;
    @BindView(R.id.tl_root)
    RelativeLayout tl_root;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;


    /**
     * Raw list that is only ever cleared and handed to the adapter, so the result list is blanked
     * before each new search.
     */
    private ArrayList mDataList = new ArrayList();

    private SearchPOIAdapter mAdapter;

    private RouteTask mRouteTask;
    private String mSearchWord;
    /**
     * Stays null until initHistory parses stored JSON or initHistoryList creates an empty list;
     * the stored JSON is cast without element checks.
     */
    private ArrayList<String> mHistoryList;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }
    @Override
    public boolean isTopBottomAnim() {
        return true;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_poi;
    }

    @Override
    protected void initThis() {
        // The result pane starts hidden so that the history pane is what the user sees first.
        gone(tl_root);

        initHistory();

        // Tapping a history label reruns that word as a full search, which also writes the word
        // back into the box.
        flowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView tv, Object o, int position) {
                mSearchWord = (String) o;
                requestSearch();
            }
        });
        initEditText();
        initList();
    }

    /**
     * 初始化listview
     */
    private void initList() {
        mRouteTask = RouteTask.getInstance(this);
        mAdapter = new SearchPOIAdapter(this, R.layout.item_poi);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PositionEntity item = (PositionEntity) mAdapter.getItem(position);
                // An entry whose latitude and longitude are both exactly 0 counts as having no
                // position. For such an entry a POI search runs on its address within the start
                // point's city and fills the same adapter, and the screen stays open. An entry at
                // (30.5, 114.3) instead becomes the route end point.
                if (item.latitue == 0 && item.longitude == 0) {
                    PoiSearchTask search = new PoiSearchTask(SearchPOIActivity.this, mAdapter);
                    search.search(item.address, RouteTask.getInstance(getApplicationContext()).getStartPoint().city);
                } else {
                    mRouteTask.setEndPoint(item);
                    mRouteTask.search();
                    finish();
                }
            }
        });
        // Pull-to-refresh is turned off; the refresh layout only hosts the list here.
        mRefreshLayout.setEnableRefresh(false);
    }

    /**
     * 初始化编辑框
     */
    private void initEditText() {
        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Text that is blank after trimming
                // consumes the action but starts nothing, and other actions return false so
                // default handling still applies.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        mSearchWord = et_search_bar.getText().toString().trim();
                        if (TextUtils.isEmpty(mSearchWord)) {
                            return true;
                        }
                        requestSearch();
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        et_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box returns to the history pane.
                if (TextUtils.isEmpty(s)) {
                    showNotSearchStyle();
                    return;
                }
                PositionEntity startPoint = RouteTask.getInstance(SearchPOIActivity.this).getStartPoint();
                // Without a start point the screen shows a toast and stays in its current pane.
                if (startPoint == null) {
                    ToastUtil.tiShi("请重试");
                    return;
                }
                // Typing keeps the untrimmed text and switches to the cleared result pane, but it
                // does not fetch tips; only requestSearch does that.
                mSearchWord = s.toString();
                showSearchStyle();
            }
        });
    }

    private void initHistory() {
        // The default "" and each failed check both fall back to the empty-history view.
        String string = (String) SPUtil.get(this, "poi_search_history", "");
        if (checkString(string)) {
            mHistoryList = (ArrayList<String>) JsonUtil.json2bean(string, ArrayList.class);
            if (checkList(mHistoryList)) {
                showHasSearchHistoryStyle();
                flowLayout.setLabels(mHistoryList);
            } else {
                showNoSearchHistoryStyle();
            }
        } else {
            showNoSearchHistoryStyle();
        }
    }

    /**
     * 搜索搜索框内容
     */
    private void requestSearch() {
        // The history is updated before the box is refilled. setText fires afterTextChanged, which
        // sets mSearchWord to the same word and clears the results again, and this happens before
        // the tips are requested.
        refreshHistory(mSearchWord);
        showSearchStyle();
        et_search_bar.setText(mSearchWord);
        KeyboardUtil.hideKeyboard(this);

        PositionEntity startPoint = RouteTask.getInstance(this).getStartPoint();
        // Tips are scoped to the start point's city, so without a start point the screen shows a
        // toast and closes.
        if (startPoint != null) {
            InputTipTask.getInstance(mAdapter).searchTips(
                    getApplicationContext(),
                    mSearchWord,
                    RouteTask.getInstance(this).getStartPoint().city);
        } else {
            ToastUtil.tiShi(getString(R.string.weihuoqudao_dingweixinxi));
            finish();
        }
    }

    /**
     * 更新本地缓存的历史记录
     *
     * @param searchWord 用户输入的搜索词
     */
    private void refreshHistory(String searchWord) {
        // A new word goes to the front of the list and is saved, and the labels are redrawn. A
        // word already in the list keeps its place and nothing is saved, so the list holds no
        // duplicates. There is no size cap here.
        initHistoryList();
        if (!mHistoryList.contains(searchWord)) {
            mHistoryList.add(0, searchWord);
            SPUtil.put(this, "poi_search_history", JsonUtil.bean2json(mHistoryList));
            flowLayout.setLabels(mHistoryList);
        }
    }

    private void initHistoryList() {
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<>();
        }
    }

    /**
     * 清除之前搜索出来的数据内容
     */
    private void clearSearchContainer() {
        // Reuses the one list instance, so the adapter is reset to empty without a new list being
        // allocated.
        mDataList.clear();
        mAdapter.setData(mDataList);
    }

    /**
     * 显示搜索后的样式
     */
    private void showSearchStyle() {
        clearSearchContainer();
        visible(tl_root);
        gone(fl_history_root);
    }

    private void showNotSearchStyle() {
        visible(fl_history_root);
        // When the box is emptied, the stored history decides whether labels or the empty view
        // appear inside the history pane.
        if (checkList(mHistoryList)) {
            showHasSearchHistoryStyle();
        } else {
            showNoSearchHistoryStyle();
        }
        gone(tl_root);
    }

    private void showHasSearchHistoryStyle() {
        visible(ll_history_content);
        gone(lev_empty_view);
    }

    private void showNoSearchHistoryStyle() {
        gone(ll_history_content);
        visible(lev_empty_view);
        lev_empty_view.setReloadText(getString(R.string.meiyou_sousuo_guo));
    }

    @OnClick({R.id.tv_clear_history, R.id.tv_right_text})
    public void onViewClick(View view) {
        // Reached through the listeners that the view binding attaches to both views.
        switch (view.getId()) {
            case R.id.tv_right_text:
                finish();
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    private void clearHistory() {
        // Ensures the list exists, so clearing works even when no history was ever loaded.
        initHistoryList();
        mHistoryList.clear();
        // The emptied list is saved so that the cleared state persists when the screen opens
        // again.
        SPUtil.put(this, "poi_search_history", JsonUtil.bean2json(mHistoryList));
        flowLayout.setLabels(mHistoryList);

        showNoSearchHistoryStyle();
    }
}

/*
 * Lists group buys page by page for the type and user in mCommonExtraData, filtered by a search
 * word. Refresh goes back to page 1, and load-more moves forward until the page passes the server
 * total. A search submitted from the header sets a new word and reloads from page 1. Each page-1
 * response rebuilds the list header, which holds a search field, a search label and a banner
 * image. Which of the field and the label shows depends on the type, on whether the listed user is
 * the viewer, and on the canEdit flag.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.GroupBuyEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.AllTuiJianKeChengResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.main.adapter.TuanGouListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TuanGouListFragment extends BaseWithEmptyListViewFragment {
    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    private int mPage = 1;
    private int mMaxPage = 1;
    private TuanGouListAdapter mAdapter;
    /**
     * Rows gathered across pages; cleared whenever page 1 is applied.
     */
    private ArrayList<GroupBuyEntity> mDataList = new ArrayList<>();
    private View mHeadView;
    /**
     * Current filter. It is empty until a search is submitted, and it is sent with every request,
     * including load-more pages.
     */
    private String mSearchWord = "";

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tuangou_list, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        requestData();
    }

    private void initList() {
        mAdapter = new TuanGouListAdapter(mContext, R.layout.item_tuangou_list);
        // Passes the group-buy type, as a string, and the user ID to the adapter, separately from
        // its rows.
        mAdapter.setData(mCommonExtraData.getType() + "", mCommonExtraData.getUserID());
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
                mPage++;
                // After the last page, a further load-more leaves mPage one past mMaxPage and
                // sends nothing until a refresh or a search sets it back to 1.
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
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setPageIndex(mPage + "");
        simpleRequestVo.setGroupBuyType(mCommonExtraData.getType() + "");
        simpleRequestVo.setUserId(mCommonExtraData.getUserID());
        simpleRequestVo.setSearchName(mSearchWord);
        getData("groupBuy/groupBuyList", getNetWorkManager().groupBuyList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Only a response with non-null data is parsed and closes the load-more indicator.
                // mPage is never rolled back here.
                if (responseVo != null) {
                    if (responseVo.getData() != null) {
                        final AllTuiJianKeChengResponseVo allTuiJianKeChengResponseVo = (AllTuiJianKeChengResponseVo) JsonUtil.response2Bean(responseVo, AllTuiJianKeChengResponseVo.class);
                        if (checkObject(allTuiJianKeChengResponseVo)) {
                            final AllTuiJianKeChengResponseVo.DataBean data = allTuiJianKeChengResponseVo.getData();
                            if (checkObject(data)) {
                                applyData(data);
                            }
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    private void applyData(AllTuiJianKeChengResponseVo.DataBean data) {
        // The server's total sets the limit for later load-more calls.
        mMaxPage = data.getPageTotalNum();
        List<GroupBuyEntity> groupBuyList = data.getGroupBuyList();
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(groupBuyList);
        mAdapter.setData(mDataList);
        // Every page-1 response, whether a first load, a refresh or a new search, replaces the
        // header so it matches the current search word and flags.
        if (mPage == 1) {
            if (checkObject(mHeadView)) {
                mLvConntainer.removeHeaderView(mHeadView);
            }
            // The fields below point at views in this newest header, so the search listener reads
            // the text of the field that is visible.
            mHeadView = View.inflate(mContext, R.layout.view_tuangou_head, null);
            et_search_user = (ClearableEditText) mHeadView.findViewById(R.id.et_search_user);
            // Puts the applied word back into the new header so the search box still shows it
            // after the reload.
            et_search_user.setText(mSearchWord);
            tv_search_user = (TextView) mHeadView.findViewById(R.id.tv_search_user);
            ImageView iv_image = (ImageView) mHeadView.findViewById(R.id.iv_image);
            // Tapping the banner opens the team leader application screen.
            loadImage(iv_image, "https://assets.example/test-/android_img/trends/217/20190925/mmexport1569401725200.jpg");
            setOnClickListener(iv_image, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startTuanDuiZhangShenQingActivity(mContext);
                }
            });
            // With type 0, when the listed user is the viewer, the search field is hidden; the
            // search label's visibility is left unchanged in this case.
            if (mCommonExtraData.getType() == 0 && LoginUtil.isMe(mCommonExtraData.getUserID())) {
                gone(et_search_user);
            } else {
                visible(et_search_user);
                // With canEdit set, the field is editable, the keyboard opens at once and the
                // label is hidden.
                if (mCommonExtraData.isCanEdit()) {
                    visible(et_search_user);
                    KeyboardUtil.openKeybord(et_search_user, mActivity);
                    gone(tv_search_user);
                    et_search_user.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Only the search action is handled. Submitting the word already
                            // applied uses up the action without a new request, while a different
                            // word resets to page 1 and reloads.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                String searchName = et_search_user.getText().toString().trim();
                                if (!searchName.equals(mSearchWord)) {
                                    mSearchWord = searchName;
                                    mPage = 1;
                                    requestData();
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                } else {
                    // Otherwise only the label shows, and tapping it opens this screen again,
                    // titled for searching and in edit mode.
                    gone(et_search_user);
                    visible(tv_search_user);
                    setOnClickListener(tv_search_user, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // canEdit is set only for the opened screen and is restored on this
                            // fragment's own mCommonExtraData afterwards.
                            mCommonExtraData.setCanEdit(true);
                            JumpUtil.startTuanGouListFragment(mContext, "搜索参团", mCommonExtraData);
                            mCommonExtraData.setCanEdit(false);
                        }
                    });
                }
            }
            mLvConntainer.addHeaderView(mHeadView);
        }
        // The adapter is attached only after the first header has been added
        if (firstLoad) {
            // On older Android versions ListView refuses addHeaderView after setAdapter, so the
            // adapter waits for the first header. The flag is cleared so setAdapter runs only
            // once; later page-1 loads only swap the header and the adapter's rows.
            firstLoad = false;
            mLvConntainer.setAdapter(mAdapter);
        }
    }

    /**
     * Point at the search views of the current header; reassigned each time the header is rebuilt.
     */
    ClearableEditText et_search_user;
    TextView tv_search_user;

    /**
     * True until the adapter is attached, which happens in the first applyData call.
     */
    private boolean firstLoad = true;
}

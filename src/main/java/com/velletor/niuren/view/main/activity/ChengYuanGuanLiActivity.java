/*
 * Shows a group's members as a paged, searchable list where the user can select all, clear the
 * selection, or remove the selected members. initThis sets up the title and search box, wires
 * pull-to-refresh and load-more, then asks for page 1. groupUserList sends the group id, page and
 * search word. Its callback commits mPage to the page that was requested, and applyData either
 * rebuilds the list for page 1 or appends to it. Removal asks for confirmation, posts the selected
 * user ids, and on success reloads from page 1.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.GroupUserEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.EditGroupRequestVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.response.GroupUserListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.main.adapter.ChengYuanGuanLiAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChengYuanGuanLiActivity extends BaseActivity {
    private ChengYuanGuanLiAdapter mChengYuanGuanLiAdapter;
    /**
     * mPage is the last page whose response was applied. mMaxPage is the page total reported by
     * the server and stays 0 until the first response, so a load-more before then ends with no
     * more data.
     */
    private int mPage = 1, mMaxPage;
    @BindView(R.id.lv_conntainer)
    ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    /**
     * Raw list that gathers rows across pages. It is emptied only when page 1 is applied.
     */
    private ArrayList mDataList = new ArrayList();
    @BindView(R.id.tv_yichu)
    TextView mTvYichu;
    @BindView(R.id.et_search_user)
    ClearableEditText et_search_user;
    /**
     * Last submitted search word. Its empty start value means the first search runs only when the
     * typed text is non-empty.
     */
    private String mSearchWord = "";

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cheng_yuan_guan_li;
    }

    @Override
    protected void initThis() {
        initTitle();
        initList();
        groupUserList();
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.chengyuanguanli);
        TopUtil.setRightTitle(this, "全选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter field stays null until page 1 arrives in applyData, so select-all is
                // gated on checkObject.
                if (checkObject(mChengYuanGuanLiAdapter))
                    mChengYuanGuanLiAdapter.selectAll();
            }
        });
        et_search_user.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchWord = et_search_user.getText().toString().trim();
                    // The text is trimmed before comparing, so resubmitting the same word, or only
                    // adding spaces, sends no request.
                    if (!searchWord.equals(mSearchWord)) {
                        mSearchWord = searchWord;
                        refreshRequest();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void initList() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshRequest();
                // Finishes the refresh animation at once instead of waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with mPage 1 and mMaxPage 3, mPage becomes 2 and page 2 is requested.
                // mPage is then put back to 1 until that response arrives.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    groupUserList();
                    // mPage moves to the requested page only when its response arrives.
                    mPage--;
                }
            }
        });
    }

    private void refreshRequest() {
        mPage = 1;
        // Clears a no-more-data state left by an earlier load-more, so paging works again after a
        // reload.
        mRefreshLayout.setNoMoreData(false);
        groupUserList();
    }

    public void groupUserList() {
        GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
        groupInfoRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");
        groupInfoRequestVo.setPageIndex(mPage + "");
        // Captures the page this request is for, because mPage is decremented right after the call
        // in onLoadMore.
        final int requestPage = mPage;
        groupInfoRequestVo.setSearchName(mSearchWord);
        getData("group/user/groupUserList", getNetWorkManager().groupUserList(getParmasMap(groupInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GroupUserListResponseVo groupUserListResponseVo = (GroupUserListResponseVo) JsonUtil.response2Bean(responseVo, GroupUserListResponseVo.class);
                GroupUserListResponseVo.DataBean mData = groupUserListResponseVo.getData();
                // If the response carries no data, mPage and the list stay unchanged.
                // finishLoadMore still runs, so the footer never stays spinning.
                if (checkObject(mData)) {
                    mPage = requestPage;
                    applyData(mData);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(GroupUserListResponseVo.DataBean data) {
        List<GroupUserEntity> groupUserList = data.getGroupUserList();
        // Page 1 builds a new adapter with the group owner from this response, so each reload
        // picks up the current owner.
        if (mPage == 1) {
            mDataList.clear();
            mChengYuanGuanLiAdapter = new ChengYuanGuanLiAdapter(this, R.layout.item_xuanze_niuquan, data.getGroupOwner() + "", mCommonExtraData.getGroupId() + "");
            mLvConntainer.setAdapter(mChengYuanGuanLiAdapter);
        }
        // The page total is refreshed on every response, which changes how far load-more can go.
        mMaxPage = data.getPageTotalNum();
        mDataList.addAll(groupUserList);
        mChengYuanGuanLiAdapter.setData(mDataList);
    }


    @OnClick({R.id.tv_cancle, R.id.tv_yichu})
    public void onViewClicked(View view) {
        // Both buttons do nothing until the first page has created the adapter.
        if (!checkObject(mChengYuanGuanLiAdapter)) return;
        switch (view.getId()) {
            case R.id.tv_cancle:
                mChengYuanGuanLiAdapter.cancleSelectAll();
                break;
            case R.id.tv_yichu:
                final List<GroupUserEntity> selectGroup = mChengYuanGuanLiAdapter.getSelectGroup();
                if (!checkList(selectGroup)) {
                    ToastUtil.tiShi(getString(R.string.nin_meiyou_xuanzhong));
                    return;
                }
                // The prompt joins two strings around the count; for example, with 3 members
                // selected the count 3 appears between them.
                DialogUtil.showConfirmDialog(this, getString(R.string.quedingyao_yichu) + selectGroup.size() + getString(R.string.ming_chengyuan_ma), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the word makes the reload after removal unfiltered. A later
                        // search with text still in the box then counts as changed and reloads.
                        mSearchWord = "";
                        EditGroupRequestVo editGroupRequestVo = new EditGroupRequestVo();
                        editGroupRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");
                        ArrayList<Integer> ids = new ArrayList<>();
                        for (GroupUserEntity groupUserEntity : selectGroup) {
                            ids.add(Integer.valueOf(groupUserEntity.getUserId()));
                        }
                        editGroupRequestVo.setGroupUserIds(ids);
                        getData("group/editGroup", getNetWorkManager().editGroup(getParmasMap(editGroupRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                // On failure nothing changes: the list and the current selection
                                // are kept.
                                if (responseVo.isSucceed()) {
                                    ToastUtil.success(responseVo.getMessage());
                                    refreshRequest();
                                }
                            }
                        });
                    }
                });
                break;
        }
    }
}

/*
 * Shows a paged list of group notices in a pull-to-refresh list. When the logged-in uid matches
 * the user ID in mCommonExtraData, a long press lets the user delete a notice. requestData picks
 * one of two endpoints based on the caller recorded in mCommonExtraData, and both replies pass
 * through applyData, which replaces the list on page 1 and appends on later pages. mPage, mMaxPage
 * and mDataList are shared by the refresh, load-more, resume and delete paths. mPage only moves to
 * a requested page once that page's reply carries data, so an empty reply leaves it where it was.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.GroupContentEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessListRequestVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.response.GroupContentListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.GongGaoLanAdapter;

import java.util.ArrayList;

/**
 * Title： 公告栏Activity
 */

public class GongGaoLanActivity extends BaseWithEmptyListViewActivity {


    /**
     * Current page, 1-based; refresh, resume and a successful delete reset it to 1.
     */
    private int mPage = 1;
    /**
     * Page count from the last reply; because it starts at 1, a load-more before any reply goes
     * straight to the no-more-data state.
     */
    private int mMaxPage = 1;

    private GongGaoLanAdapter mAdapter;
    /**
     * Untyped list holding every page loaded so far; the whole list goes to the adapter after each
     * reply, and long-press positions index into it.
     */
    private ArrayList mDataList = new ArrayList();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gong_gao_lan;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "公告栏");
        // No request is made here; the first load comes from onResume.
        initList();
        controlProgressShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, including the first display, starting again from page 1.
        refreshData();
    }

    /**
     * Runs the base-class initThis first, because this class's initThis does not call it, then
     * builds the adapter and wires the refresh, load-more and long-press listeners.
     */
    private void initList() {
        super.initThis();
        mAdapter = new GongGaoLanAdapter(this, R.layout.item_gonggao_lan);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data mark and starts again at page 1; finishRefresh runs at
                // once without waiting for the reply.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mPage 2 and mMaxPage 3, page 3 is requested. With mMaxPage 2,
                // mPage stays at 3 and the footer shows no more data until a reload resets mPage
                // to 1.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                    // mPage moves to the requested page only when its response arrives.
                    mPage--;
                }
            }
        });
        mLvConntainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                //只有自己才可以删除自己
                boolean isDealed = false;
                // The press is handled only when the uids match; otherwise false is returned and
                // the long press is not consumed.
                if (TextUtils.equals(LoginUtil.getUid(), mCommonExtraData.getUserID())) {
                    DialogUtil.showConfirmDialog(GongGaoLanActivity.this, "确定要删除此公告吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // position is read when the confirm button is tapped, and checkObject
                            // gates the cast before the content ID is sent as a string.
                            Object o = mDataList.get(position);
                            if (checkObject(o)) {
                                GroupContentEntity groupContentEntity = (GroupContentEntity) o;
                                GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
                                groupInfoRequestVo.setGroupContentId("" + groupContentEntity.getContentId());
                                getData("group/content/removeGroupContent", getNetWorkManager().removeGroupContent(getParmasMap(groupInfoRequestVo)), new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        // On success the server's message is shown and the list
                                        // reloads from page 1; a failed reply changes nothing
                                        // here.
                                        if (responseVo.isSucceed()) {
                                            ToastUtil.tiShi(responseVo.getMessage());
                                            mPage = 1;
                                            requestData();
                                        }
                                    }
                                });
                            }

                        }
                    });
                    isDealed = true;
                }
                return isDealed;
            }
        });
    }

    @Override
    public void requestData() {
        // Entry from HomeMain loads the user's own notices, with no groupId and the adapter's
        // NiuQuan flag on; any other caller loads one group's notices by groupId.
        if ("HomeMain".equals(mCommonExtraData.getFromClass())) {//如果是从首页进入，那么就是牛圈
            //我的公告栏
            mAdapter.setShowNiuQuan(true);
            myGroupContentList();
        } else {
            //公告栏
            mAdapter.setShowNiuQuan(false);
            groupContentList();
        }


    }

    /**
     * 公告栏
     */
    private void groupContentList() {
        BusinessListRequestVo businessListRequestVo = new BusinessListRequestVo();
        businessListRequestVo.setGroupId("" + mCommonExtraData.getGroupId());
        businessListRequestVo.setPageIndex("" + mPage);
        // The page is captured now because the load-more listener decrements mPage before the
        // reply arrives.
        final int requestPage = mPage;
        businessListRequestVo.setPageSize("10");
        getData("group/content/groupContentList", getNetWorkManager().groupContentList(getParmasMap(businessListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GroupContentListResponseVo groupContentListResponseVo = JsonUtil.response2Bean(responseVo, GroupContentListResponseVo.class);
                GroupContentListResponseVo.DataBean data = groupContentListResponseVo.getData();
                // Only a non-null data block moves mPage and updates the list; finishLoadMore runs
                // in both cases so the footer stops loading.
                if (checkObject(data)) {
                    mPage = requestPage;
                    applyData(data);

                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 我的公告栏
     */
    private void myGroupContentList() {
        BusinessListRequestVo businessListRequestVo = new BusinessListRequestVo();
        // Same paging and page size as groupContentList, but no groupId is sent.
        businessListRequestVo.setPageIndex("" + mPage);
        final int requestPage = mPage;
        businessListRequestVo.setPageSize("10");
        getData("group/content/myGroupContentList", getNetWorkManager().myGroupContentList(getParmasMap(businessListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GroupContentListResponseVo groupContentListResponseVo = JsonUtil.response2Bean(responseVo, GroupContentListResponseVo.class);
                GroupContentListResponseVo.DataBean data = groupContentListResponseVo.getData();
                if (checkObject(data)) {
                    mPage = requestPage;
                    applyData(data);

                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Restarts from page 1 and clears the no-more-data mark; onResume calls it.
     */
    public void refreshData() {
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        requestData();
    }

    /**
     * mPage already holds the page this data belongs to, so page 1 replaces the list and later
     * pages append. Example: pages 1 and 2 of 10 items each leave 20 entries in mDataList.
     */
    private void applyData(GroupContentListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        ArrayList<GroupContentEntity> groupContentList = data.getGroupContentList();
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(groupContentList);
        mAdapter.setData(mDataList);
        // The plus icon that opens the publish screen is set only when showAddState is 1; other
        // values leave the title bar as it is.
        int showAddState = data.getShowAddState();
        if (1 == showAddState) {
            TopUtil.setRightImage(this, R.drawable.jia, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtil.startFaBuGongGaoActivity(GongGaoLanActivity.this, mCommonExtraData);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is unregistered from EventUtil before the base teardown runs.
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }
}

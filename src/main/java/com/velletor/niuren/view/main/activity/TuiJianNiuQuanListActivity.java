/*
 * Shows recommended groups in a grid with pull-to-refresh and load-more. Both gestures adjust
 * mPage and call requestData, and its callback passes the page to applyData, which updates
 * mMaxPage and the shared mDataList that the adapter and the tap handler both read. Tapping a
 * group puts that group's id in mCommonExtraData and opens its detail screen. The search icon in
 * the title bar sets method 1 on the same object and opens the group search screen.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GroupListRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.main.adapter.MyNiuQuanListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of recommended groups, loaded page by page. mPage is the page last asked for (stepped back
 * when a later page fails), and mMaxPage is the total the server last reported.
 */
public class TuiJianNiuQuanListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled by the ViewBinding class from R.id.gvs_container. It is null before binding and again
     * after unbind, so use it only between the two.
     */
    @BindView(R.id.gvs_container)
    GridView gvs_container;
    private MyNiuQuanListAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    //data
    private ArrayList mDataList = new ArrayList<>();
    private int mPage = 1;
    private int mMaxPage = 1;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean canCancle() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_near_quan_list;
    }


    /**
     * initList must run before requestData, because the response path calls mAdapter.setData and
     * initList is what creates mAdapter.
     */
    @Override
    protected void initThis() {
       initTitle();
        initList();
        requestData();
    }

    private void initList() {
        mAdapter = new MyNiuQuanListAdapter(this, R.layout.item_my_niuquan_list);
        gvs_container.setAdapter(mAdapter);
        gvs_container.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that onLoadMore sets once it passes the last page,
                // so load-more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                // Going back to page 1 makes applyData replace mDataList instead of appending to
                // it.
                mPage = 1;
                requestData();
                // This runs as soon as requestData returns, so the refresh header closes without
                // waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the check and rolled back only when that page fails. With
                // mMaxPage 3 and page 3 shown, mPage becomes 4, no request is sent, and the footer
                // stays at no-more-data until a refresh sets mPage to 1.
                mPage++;
                if (mPage>mMaxPage){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    requestData();
                }

            }
        });
    }

    private void initTitle() {
        TopUtil.setTitle(this,R.string.near_niuquan);
        TopUtil.setRightImage(this, R.drawable.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets method to 1 on the shared mCommonExtraData before passing it to the search
                // screen. onItemClick later reuses the same object to carry the group id.
                mCommonExtraData.setMethod(1);
                JumpUtil.startSearchQuanActivity(TuiJianNiuQuanListActivity.this,mCommonExtraData);
            }
        });
    }
    private void requestData() {
        GroupListRequestVo mGroupListRequestVo = new GroupListRequestVo();
        mGroupListRequestVo.setPageIndex(""+mPage);
        // The page index and the group type are both sent as strings, and the group type is always
        // "0".
        mGroupListRequestVo.setGroupType(""+0);
        getData("group/groupList", getNetWorkManager().groupList(getParmasMap(mGroupListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo response) {
                // A failed page is stepped back so the next load-more asks for it again. For
                // example, if page 3 fails, mPage drops to 2 and the next pull requests page 3.
                // Page 1 is never stepped below 1.
                if (!response.isSucceed() && mPage > 1) {
                    mPage--;
                }
                // The body is parsed whether or not the call succeeded. applyData runs only when
                // checkObject accepts the data part.
                GroupListResponseVo mGroupListResponseVo = (GroupListResponseVo) JsonUtil.response2Bean(response, GroupListResponseVo.class);
                GroupListResponseVo.DataBean mData = mGroupListResponseVo.getData();
                if (checkObject(mData)) {
                    applyData(mData);
                }
                //加载更多停止，他直接隐藏 ，但是不会消失
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * mMaxPage is taken from every page that is applied. Page 1 replaces the list and later pages
     * append to it: 10 groups from page 1 and then 10 from page 2 leave 20 in mDataList.
     */
    private void applyData(GroupListResponseVo.DataBean data) {
        //页码相关是否下拉加载
        mMaxPage = data.getPageTotalNum();
        //数据
        List<GroupEntity> groupList = data.getGroupList();
        // 数据源
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(groupList);
        mAdapter.setData(mDataList);
        // Shows the toast when checkList rejects the merged list. The check runs after setData, so
        // the grid already reflects the current data.
        if (!checkList(mDataList)) {
            ToastUtil.tiShi(getString(R.string.weisousuodao_shuju));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes mDataList directly. This matches the grid because applyData
        // hands this same list to the adapter.
        GroupEntity mGroupEntity = (GroupEntity) mDataList.get(position);
        if(checkObject(mGroupEntity)){
            mCommonExtraData.setGroupId(mGroupEntity.getId());
            JumpUtil.startNiuQuanDetailActivity(this,mCommonExtraData);
        }

    }
}

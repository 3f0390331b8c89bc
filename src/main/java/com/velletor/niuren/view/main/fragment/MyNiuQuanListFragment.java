/*
 * Shows the user's groups in a grid, filtered by a list type passed in the fragment arguments.
 * Tapping a cell opens that group's detail screen. initThis reads the type, sets up the adapter
 * and the refresh listener, and turns off load-more. The list is fetched again on every onResume
 * and on pull-to-refresh, always as one full list. Each successful response replaces mData, which
 * the click handler indexes by grid position.
 */
package com.velletor.niuren.view.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MyGroupListRequestVo;
import com.velletor.niuren.model.network.response.MyGroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.main.adapter.MyNiuQuanListAdapter;

import java.util.ArrayList;

public class MyNiuQuanListFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    @BindView(R.id.gvs_container)
    GridView gvs_container;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    /**
     * Last successfully fetched group list; it stays null until the first response passes
     * checkObject.
     */
    private ArrayList<GroupEntity> mData;
    //参数中列表类型的键
    public static String LISTTYPE="list_type";
    //作为ownerState上送的列表类型
    public int mType;
    private MyNiuQuanListAdapter mNiuQuanListAdapter;
    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_niuquan_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the grid shows changes made on other screens.
        requestData();
    }

    @Override
    protected void initThis() {
        // Reads the list type first, so requestData sends the right ownerState.
        getArgument();
        mNiuQuanListAdapter = new MyNiuQuanListAdapter(mContext,R.layout.item_my_niuquan_list);
        gvs_container.setAdapter(mNiuQuanListAdapter);

        gvs_container.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
                // Called right after requestData returns, without waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });


        // Load-more is off because one request returns the whole list.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void requestData() {

        MyGroupListRequestVo myGroupListRequestVo=new MyGroupListRequestVo();
        myGroupListRequestVo.setOwnerState(mType+"");
        myGroupListRequestVo.setSortType("");
        getData("group/myGroupList", getNetWorkManager().myGroupList(getParmasMap(myGroupListRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        MyGroupListResponseVo myGroupListResponseVo = JsonUtil.response2Bean(responseVo, MyGroupListResponseVo.class);
                        ArrayList<GroupEntity> data = myGroupListResponseVo.getData();
                        if (checkObject(data)){
                            // Both mData and the grid change only on a response that passes
                            // checkObject. A failed response keeps the previous list on screen.
                            mData = data;
                            applyData(mData);
                        }
                    }
                });
    }

    private void applyData(ArrayList<GroupEntity> data) {

        mNiuQuanListAdapter.setData(data);

    }

    private void getArgument() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            // When a Bundle is present, it must carry LISTTYPE as an Integer, because the value is
            // cast and unboxed to int. With no Bundle, mType keeps its default of 0.
            mType = (int) getArguments().get(LISTTYPE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // position indexes mData, the same list the adapter was last given.
        GroupEntity data = mData.get(position);
        if (checkObject(data)){
            mCommonExtraData.setGroupId(data.getId());
            JumpUtil.startNiuQuanDetailActivity(mContext,mCommonExtraData);
        }


    }
}

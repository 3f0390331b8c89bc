/*
 * Lists the businesses of one tenant, taken from the user id in mCommonExtraData, in the base
 * class's list view, with pull-to-refresh and load-more turned off. requestData fetches page
 * mPage, and applyData replaces the rows on page 1 and appends them on other pages. Tapping a row
 * opens the detail screen by business id. When the business type equals "筛选在线咨询", the title
 * changes and only entries of type 0 are kept.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessListRequestVo;
import com.velletor.niuren.model.network.response.BusinessListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.FuWuListAdapter;

import java.util.ArrayList;

public class FuWuListActivity extends BaseWithEmptyListViewActivity {

    private FuWuListAdapter mAdapter;

    /**
     * Only ever set to 1 in the code shown, because load-more is off, so each response replaces
     * the list.
     */
    private int mPage = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fu_wu_list;
    }

    private int mMaxPage = 1;

    /**
     * Raw list handed to the adapter; item clicks index into it by position, so it must stay in
     * step with the adapter's rows.
     */
    private ArrayList mDataList = new ArrayList();


    @Override
    protected void initThis() {
        super.initThis();
        // 在线咨询 只要 type 为 0 的服务
        if (TextUtils.equals("筛选在线咨询", mCommonExtraData.getBusinessType())) {
            TopUtil.setTitle(this, "在线咨询服务");
        } else {
            TopUtil.setTitle(this, R.string.wufu_list);
        }

        // The list must be set up first so that mAdapter exists when the response reaches
        // applyData.
        initList();
        requestData();

    }


    @Override
    public void requestData() {

        BusinessListRequestVo businessListRequestVo = new BusinessListRequestVo();
        businessListRequestVo.setTenantId(mCommonExtraData.getUserID());
        businessListRequestVo.setPageIndex("" + mPage);

        getData("business/businessList", getNetWorkManager().businessList(getParmasMap(businessListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                BusinessListResponseVo businessListResponseVo = (BusinessListResponseVo) JsonUtil.response2Bean(responseVo, BusinessListResponseVo.class);
                ArrayList<BusinessEntity> data = businessListResponseVo.getData();
                // A missing list leaves the current rows as they are; an empty one clears them.
                if (checkList(data)) {
                    // 在线咨询 只要 type 为 0 的服务
                    if (TextUtils.equals("筛选在线咨询", mCommonExtraData.getBusinessType())) {
                        ArrayList<BusinessEntity> tmp = new ArrayList<>();
                        for (BusinessEntity businessEntity : data) {
                            // For example, rows of type 0, type 1 and null leave only the type 0
                            // row; if no row matches, an empty list is still applied, which clears
                            // page 1.
                            if (checkObject(businessEntity) && businessEntity.getType() == 0) {
                                tmp.add(businessEntity);
                            }
                        }
                        applyData(tmp);

                    } else {
                        applyData(data);
                    }
                } else if (data != null) {
                    applyData(data);
                }

            }
        });

    }

    private void applyData(ArrayList<BusinessEntity> data) {
        // Page 1 starts from an empty list; any other page adds to the rows already held.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(data);
        mAdapter.setData(mDataList);
    }


    private void initList() {
        mAdapter = new FuWuListAdapter(this, R.layout.item_fuwu_list);
        mLvConntainer.setAdapter(mAdapter);

        // 先隐藏空视图
        mLvConntainer.getEmptyView().setVisibility(View.GONE);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                requestData();
                // The refresh indicator closes right after the request is sent, not when its
                // response arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setEnableLoadMore(false);

        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast depends on mDataList holding only BusinessEntity rows, which applyData
                // guarantees.
                BusinessEntity businessEntity = (BusinessEntity) mDataList.get(position);
                if (businessEntity != null) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(businessEntity.getId());
                    JumpUtil.startFuWuDetailActivity(FuWuListActivity.this, commonExtraData);
                }


            }
        });


    }

}

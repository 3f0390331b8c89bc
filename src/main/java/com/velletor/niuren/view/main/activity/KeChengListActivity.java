/*
 * Shows the course list for one tenant and business type, which are taken from the shared extra
 * data. initThis sets the title, builds both lists and then requests the data, because applyData
 * needs both adapters to exist. The response fills two lists: a vertical list of businesses, whose
 * item taps open a detail screen, and a horizontal recommended list. mDataList is shared by
 * applyData and the item click handler, so a tapped position maps to the same entry the adapter
 * shows.
 */
package com.velletor.niuren.view.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessListRequestVo;
import com.velletor.niuren.model.network.response.TopBusinessListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.KeChengAdapter;
import com.velletor.niuren.view.main.adapter.TuiJianKeChengAdapter;

import java.util.ArrayList;

public class KeChengListActivity extends BaseActivity {


    @BindView(R.id.rlv_kecheng_list)
    RecyclerView rlv_kecheng_list;
    @BindView(R.id.lv_conntainer)
    public ListViewInScroll mLvConntainer;
    private KeChengAdapter mAdapter;
    private TuiJianKeChengAdapter tuiJianKeChengAdapter;
    /**
     * Raw list of BusinessEntity; the click handler casts each entry back to BusinessEntity.
     */
    private ArrayList mDataList = new ArrayList<>();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ke_cheng_list;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "课程服务");
        // Must run before requestData, because the response handler writes into both adapters
        // created in initList.
        initList();
        requestData();
    }

    public void requestData() {
        BusinessListRequestVo businessListRequestVo = new BusinessListRequestVo();
        // The user id in the extra data is sent as the tenant id of the request.
        businessListRequestVo.setTenantId(mCommonExtraData.getUserID());
        businessListRequestVo.setBusinessType(mCommonExtraData.getBusinessType());
        getData("business/topBusinessList", getNetWorkManager().topBusinessList(getParmasMap(businessListRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        TopBusinessListResponseVo topBusinessListResponseVo = (TopBusinessListResponseVo) JsonUtil.response2Bean(responseVo, TopBusinessListResponseVo.class);
                        TopBusinessListResponseVo.DataBean data = topBusinessListResponseVo.getData();
                        // A response without data leaves both lists unchanged.
                        if (checkObject(data)) {
                            applyData(data);
                        }
                    }
                });
    }

    private void applyData(TopBusinessListResponseVo.DataBean data) {
        ArrayList<BusinessEntity> businessEntities = data.getBusinessList();
        // Clears and refills the same list object, so the click handler's positions follow the
        // refreshed contents.
        mDataList.clear();
        mDataList.addAll(businessEntities);
        mAdapter.setData(mDataList);

        ArrayList<BusinessEntity> recommendList = data.getRecommendList();
        // The recommended list is handed to its adapter directly, without a copy of its own.
        tuiJianKeChengAdapter.setData(recommendList);
    }

    private void initList() {
        mAdapter = new KeChengAdapter(this, R.layout.item_kecheng_list);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the list view are used as indexes into mDataList, which matches
                // what the adapter received in applyData.
                BusinessEntity businessEntity = (BusinessEntity) mDataList.get(position);
                if (businessEntity != null) {
                    // The shared extra-data object is changed in place before it is passed on, so
                    // later screens that read it see this item's values.
                    mCommonExtraData.setBusinessId(businessEntity.getId());
                    mCommonExtraData.setMaxUseCoin(businessEntity.getMaxUseCoin());
                    // The user id is turned into a string by concatenation; for example, 42
                    // becomes "42".
                    mCommonExtraData.setUserID("" + businessEntity.getUserId());
                    JumpUtil.startYinShiPinDetailActivity(KeChengListActivity.this, mCommonExtraData);
                }
            }
        });

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        //设置成水平滚动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tuiJianKeChengAdapter = new TuiJianKeChengAdapter(this);
        rlv_kecheng_list.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the RecyclerView that data changes do not change its own size, so
        // it can skip a relayout.
        rlv_kecheng_list.setHasFixedSize(true);
        rlv_kecheng_list.setAdapter(tuiJianKeChengAdapter);
    }
}

/*
 * Shows the user's delivery addresses in a list and keeps that list current. initThis attaches the
 * adapter and loads the list once. After that, the list is fetched again whenever an event-bus
 * message carrying the string "refreshAddressGuanLiActivity" arrives. Tapping ll_address opens the
 * add/edit address screen with a freshly created CommonExtraData.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.UserAddressEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.MyAddressListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.ShouHuoAddressAdapter;

import java.util.ArrayList;

/**
 * 类说明：地址管理
 */

public class AddressGuanLiActivity extends BaseActivity{

    /**
     * Created in initThis before requestData, so response callbacks always find an adapter to
     * fill.
     */
    private ShouHuoAddressAdapter mShouHuoAddressAdapter;
    @BindView(R.id.address_list)
    ListViewInScroll address_list;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_address_guan_li;
    }

    @Override
    protected void initThis() {

        TopUtil.setTitle(this, "地址列表");
        mShouHuoAddressAdapter = new ShouHuoAddressAdapter(this, R.layout.item_shouhuo_address);
        address_list.setAdapter(mShouHuoAddressAdapter);
        requestData();
    }

    private void requestData() {

        // Posts an empty SimpleRequestVo, so the server decides which user's addresses are
        // returned.
        getData("user/address/myAddressList", getNetWorkManager().myAddressList(getParmasMap(new SimpleRequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The adapter is updated only when the response succeeded and both the parsed body
                // and its data are accepted by checkObject; otherwise the current list stays on
                // screen.
                if(responseVo.isSucceed()){
                    MyAddressListResponseVo myAddressListResponseVo = (MyAddressListResponseVo) JsonUtil.response2Bean(responseVo, MyAddressListResponseVo.class);
                    if(checkObject(myAddressListResponseVo)){
                        MyAddressListResponseVo.DataBean data = myAddressListResponseVo.getData();
                        if(checkObject(data)){
                            ArrayList<UserAddressEntity> addressList = data.getAddressList();
                            mShouHuoAddressAdapter.setData(addressList);
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.ll_address)
    public void onViewClick(View view){
        switch (view.getId()){
            //添加地址
            case R.id.ll_address:
                // The address screen is started with a new, unfilled CommonExtraData object.
                CommonExtraData commonExtraData = new CommonExtraData();
                JumpUtil.startAddOrEditShouHuoAddressActivity(this, commonExtraData);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class deliver CommonEvent objects to onReceiveEvent.
        return true;
    }
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if(checkObject(event) && checkObject(event.getData())){
            Object data = event.getData();
            // Only String payloads are matched; events carrying other data types are ignored.
            if(data instanceof String){
                String eventMsg = (String) data;
                switch (eventMsg){
                    // This exact string triggers a full reload of the list from the server.
                    case "refreshAddressGuanLiActivity":
                        requestData();
                        break;
                }
            }
        }
    }

}

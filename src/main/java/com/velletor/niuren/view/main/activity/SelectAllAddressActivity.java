/*
 * Shows one level of an address hierarchy, fetched from "system/getAddressList" using the address
 * type and parent address passed in through mCommonExtraData. When a selectAddress event arrives,
 * it copies the accumulated path into the static country, province, city and area fields of
 * EditUserInfoActivity and EditKaiXinInfoActivity, then closes. The path lives in the static
 * rightAddress list, so it is shared by every instance of this activity. Each instance appends the
 * parent address it was opened with, and the event handler appends the selected address. onDestroy
 * takes the instance's own parent address back out.
 */
package com.velletor.niuren.view.main.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.SelectAddressBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetAddressListRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.main.adapter.SelectAllAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAllAddressActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    private SelectAllAddressAdapter mSelectAllAddressAdapter;
    private String mAddressType;
    private String tempAddress;
    /**
     * Static, so one list is shared by every instance; in onReceiveEvent, index 0 becomes country,
     * 1 province, 2 city and 3 area, so entries must be appended from outermost level inwards.
     */
    private static ArrayList<String> rightAddress = new ArrayList<>();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_all_address;
    }

    @Override
    protected void initThis() {
        // Both gestures are turned off; the list is loaded once by getAdress and never paged.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mAddressType = mCommonExtraData.getAddressType();
        tempAddress = mCommonExtraData.getAddress();
        mSelectAllAddressAdapter = new SelectAllAddressAdapter(this, R.layout.item_select_mokuai, mAddressType);
        mLvConntainer.setAdapter(mSelectAllAddressAdapter);
        getAdress();
        // Only a non-empty parent address is recorded, so the top-level screen adds nothing and
        // nested screens add their parents in the order they were opened.
        if (checkString(tempAddress)){
            rightAddress.add(tempAddress);
        }
    }

    /**
     * Sends the address type as dict name and this screen's parent address as parent name; the
     * adapter is filled only for a non-null, non-empty result, so an empty reply leaves the list
     * as it was.
     */
    private void getAdress() {
        GetAddressListRequestVo addressListRequestVo = new GetAddressListRequestVo();
        addressListRequestVo.setDictName(mAddressType);
        addressListRequestVo.setParentName(tempAddress);
        getData("system/getAddressList", NetworkManager.getInstance().getAddressList(getParmasMap(addressListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                    mSelectAllAddressAdapter.setData(mGetDictListByNameResponseData);
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Ignores any event whose code is not selectAddress or whose data is not a
        // SelectAddressBean.
        if (checkObject(event) && checkObject(event.getData()) && (event.getData() instanceof SelectAddressBean) && event
                .selectAddress == event.getCode()) {
            SelectAddressBean data = (SelectAddressBean) event.getData();
            if (checkObject(data)) {
                String address = data.getAddress();
                if (checkString(address)) {
                    // Example: with rightAddress holding [A, B] from two opened levels and C
                    // picked, the list becomes [A, B, C]; the loop sets country A and province B,
                    // and sets city C only when data.getType() is above 2.
                    rightAddress.add(address);
                    // Indices past 3 match no case and are skipped.
                    for (int i=0;i<rightAddress.size();i++){
                        switch (i){
                            case 0:
                                EditUserInfoActivity.country = rightAddress.get(i);
                                EditKaiXinInfoActivity.country = rightAddress.get(i);
                                break;
                            case 1:
                                EditUserInfoActivity.province = rightAddress.get(i);
                                EditKaiXinInfoActivity.province = rightAddress.get(i);
                                break;
                            case 2:
                                // The selection's type decides how deep the path is written: type
                                // 2 stops before city, and type 3 stops before area.
                                if (data.getType()>2){
                                    EditUserInfoActivity.city = rightAddress.get(i);
                                    EditKaiXinInfoActivity.city = rightAddress.get(i);
                                }
                                break;
                            case 3:
                                if (data.getType()>3){
                                    EditUserInfoActivity.area = rightAddress.get(i);
                                    EditKaiXinInfoActivity.area = rightAddress.get(i);
                                }
                                break;
                        }
                    }
                }
                // Closing and clearing are posted to the UI thread as a separate task instead of
                // running inside this handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                // Clearing empties the shared path for every instance, so the next
                                // selection flow starts from an empty list.
                                rightAddress.clear();
                            }
                        });
                    }
                }).start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the first entry equal to this screen's parent address; if it was never added or
        // the list was already cleared, nothing changes.
        rightAddress.remove(tempAddress);
    }
}

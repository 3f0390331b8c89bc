/*
 * Lists the entries for dict name "country" from "system/getAddressList". When a row is tapped, it
 * posts a selectCountry CommonEvent that carries the entry's dict value inside a
 * SelectAddressBean, then closes. The loaded list is kept in mGetDictListByNameResponseData so
 * that the click handler can map a row position back to its entry.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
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
import com.velletor.niuren.view.main.adapter.SelectCountryAdapter;

import java.util.List;

public class SelectCountryActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    private SelectCountryAdapter mSelectCountryAdapter;
    /**
     * Stays null until the response arrives; it is assigned even when the reply is empty, while
     * the adapter is updated only for a non-empty list.
     */
    private List<DictEntity> mGetDictListByNameResponseData;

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
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mSelectCountryAdapter = new SelectCountryAdapter(this, R.layout.item_select_mokuai);
        mLvConntainer.setAdapter(mSelectCountryAdapter);
        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This guard makes taps that come before the list has loaded do nothing.
                if (checkObject(mGetDictListByNameResponseData) && checkObject(mGetDictListByNameResponseData.get(position))){
                    DictEntity dictEntity = mGetDictListByNameResponseData.get(position);
                    CommonEvent commonEvent = new CommonEvent(CommonEvent.selectCountry);
                    SelectAddressBean selectAddressBean = new SelectAddressBean();
                    // Only the dict value is sent, placed in the address field; listeners read the
                    // country from there.
                    selectAddressBean.setAddress(dictEntity.getDictValue());
                    commonEvent.setData(selectAddressBean);
                    EventUtil.sendEvent(commonEvent);
                    finish();
                }
            }
        });
        getAdress();
    }

    private void getAdress() {
        GetAddressListRequestVo addressListRequestVo = new GetAddressListRequestVo();
        // The dict name is fixed and no parent name is set, so this always asks for the top level.
        addressListRequestVo.setDictName("country");
        getData("system/getAddressList", NetworkManager.getInstance().getAddressList(getParmasMap(addressListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                    mSelectCountryAdapter.setData(mGetDictListByNameResponseData);
                }
            }
        });
    }
}

/*
 * City picker. The top line offers the user's stored city, and the list below is filled from one
 * system/getAddressList request made during setup. Tapping either one sends a CommonEvent with
 * code SELECT_CITY_CODE and the city name as data, then closes the screen. The list stays empty
 * until a response passes the object and list checks.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetAddressListRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：列出全国的城市，选中后发 code 为 19115、data 为城市名的事件（首页据此切换城市）并关闭。
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * Public, so receivers can compare an event's code with it.
     */
    public static final int SELECT_CITY_CODE = 19115;

    /**
     * The adapter starts empty and is refilled in place by the response, so the list view keeps
     * the same adapter.
     */
    private ArrayAdapter<String> mAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "选择城市");
        TextView tv_current_city = (TextView) findViewById(R.id.tv_current_city);
        // Read once during setup; final so the click listener uses this value.
        final String currentCity = LoginUtil.getUserAddress();
        setText(tv_current_city, "当前城市：" + currentCity);
        tv_current_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through selectCity, so an address that fails checkString is ignored
                // and the screen stays open.
                selectCity(currentCity);
            }
        });
        ListView lv_city = (ListView) findViewById(R.id.lv_city);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_city.setAdapter(mAdapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(mAdapter.getItem(position));
            }
        });
        requestCityList();
    }

    private void requestCityList() {
        GetAddressListRequestVo requestVo = new GetAddressListRequestVo();
        requestVo.setDictName("city");
        requestVo.setIsAllChina("1");
        getData("system/getAddressList", getNetWorkManager().getAddressList(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse response = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                if (checkObject(response) && checkList(response.getData())) {
                    List<DictEntity> cities = response.getData();
                    // Clearing first means a repeated response replaces the list instead of adding
                    // to it. Each row shows getDictValue.
                    mAdapter.clear();
                    for (DictEntity city : cities) {
                        mAdapter.add(city.getDictValue());
                    }
                }
            }
        });
    }

    private void selectCity(String city) {
        // A name that fails checkString sends nothing and keeps the screen open.
        if (checkString(city)) {
            CommonEvent commonEvent = new CommonEvent();
            commonEvent.setCode(SELECT_CITY_CODE);
            commonEvent.setData(city);
            EventUtil.sendEvent(commonEvent);
            finish();
        }
    }
}

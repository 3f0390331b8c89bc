/*
 * Lists the server dictionary entries named "serviceNoActivity" as selectable modules. A tap
 * either blocks the entry, posts it as an event and closes, or passes it on to the next screen,
 * depending on mCommonExtraData. The screen also closes when it receives the
 * "finishSelectMoKuaiActivity" string event.
 */
package com.velletor.niuren.view.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.UserInfoHuiXianBean;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.XuanZeMoKuaiAdapter;

import java.util.List;

public class SelectMoKuaiActivity extends BaseWithEmptyListViewActivity implements AdapterView.OnItemClickListener {

    private XuanZeMoKuaiAdapter mXuanZeMoKuaiAdapter;
    /**
     * Null until a non-empty response arrives. Click positions index into it.
     */
    private List<DictEntity> mGetDictListByNameResponseData;

    @Override
    protected boolean isNeedPresenter ( ) {
        return true;
    }

    @Override
    protected int attachLayoutRes ( ) {
        return R.layout.activity_select_mo_kuai;
    }

    @Override
    protected void initThis() {
        super.initThis();

        TopUtil.setTitle(this, R.string.select_mokuai);

        mXuanZeMoKuaiAdapter = new XuanZeMoKuaiAdapter(this, R.layout.item_select_mokuai);
        mLvConntainer.setAdapter(mXuanZeMoKuaiAdapter);
        // The empty view is hidden, so nothing shows before data loads or when the response is
        // empty.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mLvConntainer.setOnItemClickListener(this);
        // The whole list comes in one request, so paging is disabled.
        mRefreshLayout.setEnableLoadMore(false);
        requestData();
    }


    @Override
    public void requestData () {
        getDictList();
    }


    private void getDictList() {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("serviceNoActivity");

        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {

            @Override
            public void onResponse(ResponseVo responseVo) {
                // A null or empty response leaves the current list and adapter untouched.
                if (responseVo != null && responseVo.getData() != null) {
                    GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                    List<DictEntity> data = getDictListByNameResponseVo.getData();
                    if (data != null && data.size() > 0) {
                        mGetDictListByNameResponseData = data;
                        mXuanZeMoKuaiAdapter.setData(mGetDictListByNameResponseData);
                    }
                }
            }
        });
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on the adapter showing this same list in the same order.
        DictEntity dataBean = mGetDictListByNameResponseData.get(position);
        if (dataBean != null) {
            // The entry with dictNo 1009 only shows a notice dialog and is never selected.
            if (1009 == dataBean.getDictNo()) {
                DialogUtil.showNoticeDialog(this, "权限未放开，请联系官方客服");
            } else {

                // In select mode the choice goes back as an event carrying code 1, the module name
                // and dictNo, and this screen closes.
                if(mCommonExtraData.isNeedSelect()){
                    CommonEvent commonEvent2 = new CommonEvent();

                    UserInfoHuiXianBean userInfoHuiXianBean  = new UserInfoHuiXianBean();
                    userInfoHuiXianBean.setCode(1);
                    userInfoHuiXianBean.setModelName(dataBean.getDictValue());
                    userInfoHuiXianBean.setDictNo(dataBean.getDictNo());
                    commonEvent2.setData(userInfoHuiXianBean);

                    EventUtil.sendEvent(commonEvent2);
                    finish();
                }else {
                    // Otherwise the choice is written into the shared extra data, which is passed
                    // on to the next screen.
                    mCommonExtraData.setDictNo(dataBean.getDictNo());
                    mCommonExtraData.setServiceId(dataBean.getId());
                    mCommonExtraData.setModuleName(dataBean.getDictValue());

                    JumpUtil.startShanChangLingYuActivity(this, mCommonExtraData);
                }

            }
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are checked, and any other event is ignored.
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String flag = (String) event.getData();
            if (TextUtils.equals("finishSelectMoKuaiActivity", flag)) {
                finish();
            }
        }
    }

}

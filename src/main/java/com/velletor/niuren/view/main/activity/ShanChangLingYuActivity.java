/*
 * Lets the user pick one or more "territory" dictionary entries for a service and submit them. On
 * setup, the title is built from the module name in the inherited extra data, a grid adapter is
 * attached, and the dictionary list is requested for the extra data's dict number. The reply fills
 * the adapter. The right title button collects the adapter's selected entries and posts them as
 * one comma-joined string. On success two events are broadcast and the screen closes. finish() is
 * overridden to ask for confirmation unless changeSucceed is set.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.UserInfoHuiXianBean;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ChooseServiceRequestVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;
import com.velletor.niuren.view.main.adapter.ShangChangLingYuAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShanChangLingYuActivity extends BaseActivity {
    @BindView(R.id.gvs_in_room_container)
    GridViewWithScroll mGvsInRoomContainer;
    /**
     * Gate for finish(). It is set when the dictionary reply arrives, or when the user confirms
     * leaving in the dialog.
     */
    private boolean changeSucceed = false;
    private List<DictEntity> mGetDictListByNameResponseData;
    private ShangChangLingYuAdapter mShangChangLingYuAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shan_chang_ling_yu;
    }

    @Override
    protected void initThis() {
        initTitle();
        initList();
        requestData();
    }

    private void requestData(){
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("territory");
        // The same dict number is sent again later as the service id in requestChooseService.
        getDictListByNameRequestVo.setDictNo(mCommonExtraData.getDictNo());
        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Set on every reply, before any content check, so once a reply has
                        // arrived back navigation closes without the dialog.
                        changeSucceed = true;
                        GetDictListByNameVoResponse getDictListByNameResponseVo =JsonUtil.response2Bean(responseVo,GetDictListByNameVoResponse.class);
                        mGetDictListByNameResponseData= getDictListByNameResponseVo.getData();
                        // A null or empty list leaves the grid unchanged.
                        if (mGetDictListByNameResponseData!=null&& mGetDictListByNameResponseData.size()>0){
                            mShangChangLingYuAdapter.setData(mGetDictListByNameResponseData);
                        }
                    }
                });
    }

    private void initList(){
        mShangChangLingYuAdapter = new ShangChangLingYuAdapter(this,R.layout.item_shanchanglingyu);
        mGvsInRoomContainer.setAdapter(mShangChangLingYuAdapter);
    }





    private void initTitle() {
        // The title is the module name followed by the R.string.lingyu text.
        TopUtil.setTitle(this,mCommonExtraData.getModuleName()+getString(R.string.lingyu));
        TopUtil.setRightTitle(this, R.string.select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择
                ArrayList<DictEntity> selectedList = mShangChangLingYuAdapter.getSelectedList();
                 // At least one entry must be selected; otherwise a hint toast is shown and
                 // nothing is sent.
                 if(selectedList!=null&&selectedList.size()>=1){
                     //上传服务器
                     requestChooseService(selectedList);
                 }else{
                     //请先选中
                     ToastUtil.tiShi(getString(R.string.weixuanzhong));
                 }
            }
        });
    }

    private void requestChooseService(ArrayList<DictEntity> selectedList) {
        ChooseServiceRequestVo chooseServiceRequestVo = new ChooseServiceRequestVo();
        chooseServiceRequestVo.setServiceId(mCommonExtraData.getDictNo());
        String territory = "";
        // The last value is appended without a comma, so there is never a trailing comma. Example:
        // values a, b, c give "a,b,c", and a single value a gives "a". The empty case is not
        // reached because of the check in the click handler.
        for (int i = 0; i < selectedList.size(); i++) {
            DictEntity dictEntity = selectedList.get(i);
            if (i==(selectedList.size()-1)){
                territory=territory+dictEntity.getDictValue();
            }else{
                territory=territory+dictEntity.getDictValue()+",";
            }
        }
        chooseServiceRequestVo.setTerritory(territory);
        // Final copy so the anonymous listener can capture the joined string.
        final String finalTerritory = territory;
        getData("user/chooseService", getNetWorkManager().chooseService(getParmasMap(chooseServiceRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // On failure nothing happens and the screen stays open for another try.
                        if (responseVo.isSucceed()){
                            ToastUtil.success(getString(R.string.caozuochenggong));
                            CommonEvent commonEvent = new CommonEvent();
                            UserInfoHuiXianBean userInfoHuiXianBean = new UserInfoHuiXianBean();
                            // The first event carries a UserInfoHuiXianBean with code 3 and the
                            // joined territory string.
                            userInfoHuiXianBean.setCode(3);
                            userInfoHuiXianBean.setLingyu(finalTerritory);
                            commonEvent.setData(userInfoHuiXianBean);
                            EventUtil.sendEvent(commonEvent);
                            //关闭选择模块
                            CommonEvent finishSelectMoKuaiActivity = new CommonEvent();
                            // The second event carries only the plain string
                            // "finishSelectMoKuaiActivity" as its data.
                            finishSelectMoKuaiActivity.setData("finishSelectMoKuaiActivity");
                            EventUtil.sendEvent(finishSelectMoKuaiActivity);
                            // Selections can only come from data loaded by the dictionary reply,
                            // and that reply already set changeSucceed. This call therefore closes
                            // directly, without the dialog.
                            finish();
                        }
                    }
                });

    }

    @Override
    public void finish() {
        if (changeSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(ShanChangLingYuActivity.this, getString(R.string.not_change_succeed_sure_out), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is set before calling finish again, so the second call goes
                    // straight to super.finish instead of showing the dialog again.
                    changeSucceed = true;
                    finish();
                }
            });
        }

    }


}

/*
 * Hosts an address editor view and picks its mode from the business id in the common extra data. A
 * positive id opens that address for editing with update and delete handling; any other id opens
 * an empty form for creating an address. A success in either mode posts two refresh events, shows
 * the returned message and closes the screen, while errors only show the message. The activity's
 * onDestroy passes on to the editor view's onDestroy.
 */
package com.velletor.niuren.view.main.activity;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonEditAddressView;

public class AddOrEditShouHuoAddressActivity extends BaseActivity {

    @BindView(R.id.edit_address_view)
    CommonEditAddressView edit_address_view;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_or_edit_shou_huo_address;
    }

    @Override
    protected void initThis() {
        // Zero or a negative id takes the create branch below.
        int addressId = mCommonExtraData.getBusinessId();
        if (addressId > 0) {
            //编辑已有的地址
            TopUtil.setTitle(this, "编辑地址");
            edit_address_view.showEditStyle(new CommonEditAddressView.OnAddressListener() {
                @Override
                public void uploadAddressSuccess(String ext) {
                    sendSuccessEvent(ext);
                }

                @Override
                public void uploadAddressError(String ext) {
                    ToastUtil.tiShi(ext);
                }

                @Override
                public void deleteAddressSuccess(String ext) {
                    sendSuccessEvent(ext);
                }

                @Override
                public void deleteAddressError(String ext) {
                    ToastUtil.tiShi(ext);
                }

                // This callback is left empty, so an existing-address report has no effect on this
                // screen.
                @Override
                public void alreadyHasAddress() {

                }
            }, addressId);
        } else {
            //创建空的地址
            TopUtil.setTitle(this, "创建地址");
            edit_address_view.showEmptyEditStyle(new CommonEditAddressView.OnAddressListener() {
                @Override
                public void uploadAddressSuccess(String ext) {
                    sendSuccessEvent(ext);
                }

                @Override
                public void uploadAddressError(String ext) {
                    ToastUtil.tiShi(ext);
                }

                // In create mode, delete results and the existing-address report are ignored.
                @Override
                public void deleteAddressSuccess(String ext) {

                }

                @Override
                public void deleteAddressError(String ext) {

                }

                @Override
                public void alreadyHasAddress() {

                }
            });
        }
    }

    /**
     * Two separate events are posted, one for each refresh string, before the success toast and
     * finish.
     */
    private void sendSuccessEvent(String ext) {
        CommonEvent<String> commonEvent = new CommonEvent<>();
        commonEvent.setData("refreshAddressGuanLiActivity");
        EventUtil.sendEvent(commonEvent);

        CommonEvent<String> event = new CommonEvent<>();
        event.setData("refreshCommonEditAddressView");
        EventUtil.sendEvent(event);

        ToastUtil.success(ext);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the activity's destruction on to the editor view so that its own cleanup runs.
        edit_address_view.onDestroy();
    }
}

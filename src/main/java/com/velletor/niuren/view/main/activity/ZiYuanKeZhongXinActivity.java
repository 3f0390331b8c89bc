/*
 * Hub screen whose entries open the application list screen with a fixed list type and title, plus
 * a switch for the tenant resource state. The entries shown depend on LoginUtil.isInNiuRen. The
 * switch image mirrors the state stored in LoginUtil. A tap asks for confirmation, sends the
 * opposite state to "user/resource/settingTenantResourceState", stores the state the server
 * returns, and redraws the image from the stored value.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SettingTenantResourceStateRequestVo;
import com.velletor.niuren.model.network.response.SettingTenantResourceStateResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

public class ZiYuanKeZhongXinActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife; initThis shows or hides them by role.
     */
    @BindView(R.id.tv_fachudeziyuankeshenqing)
    LinearLayout tv_fachudeziyuankeshenqing;
    @BindView(R.id.tv_shoudaodeziyuankeshenqing)
    LinearLayout tv_shoudaodeziyuankeshenqing;
    @BindView(R.id.tv_yiqianyuedeziyuanke)
    LinearLayout tv_yiqianyuedeziyuanke;
    @BindView(R.id.tv_yiqianyuedeniuren)
    LinearLayout tv_yiqianyuedeniuren;
    @BindView(R.id.ew_switch)
    ImageView    ew_switch;
    @BindView(R.id.ll_set_ziyuanke)
    LinearLayout ll_set_ziyuanke;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zi_yuan_ke_zhong_xin;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.wodeziyuanke);

        boolean inNiuRen = LoginUtil.isInNiuRen();

        // One role sees the received, signed and settings entries; the other sees the sent entry
        // and tv_yiqianyuedeniuren.
        if (inNiuRen) {
            gone(tv_fachudeziyuankeshenqing);
            visible(tv_shoudaodeziyuankeshenqing);
            visible(tv_yiqianyuedeziyuanke);
            gone(tv_yiqianyuedeniuren);
            visible(ll_set_ziyuanke);

        } else {
            visible(tv_fachudeziyuankeshenqing);
            gone(tv_shoudaodeziyuankeshenqing);
            gone(tv_yiqianyuedeziyuanke);
            visible(tv_yiqianyuedeniuren);
            gone(ll_set_ziyuanke);
        }

        // The image is drawn from the locally stored state before any request is made.
        refreshSwitch(LoginUtil.getTenantResourceState());

        ew_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status passed is always the opposite of the stored one: state 1 asks with
                // status 0, and any other value asks with status 1.
                if (1 == LoginUtil.getTenantResourceState()) {
                    showDialog("是否关闭资源客申请", 0);
                } else {
                    showDialog("是否接受资源客申请", 1);
                }

            }
        });

    }

    private void refreshSwitch(int tenantResourceState) {
        // Only the exact value 1 draws the open image; 0 or any other value draws the closed one.
        if (1 == tenantResourceState) {
            ew_switch.setImageResource(R.drawable.switch_open);
        } else {
            ew_switch.setImageResource(R.drawable.switch_close);
        }
    }

    public void showDialog(String msg, final int status) {
        // The request is sent only from the confirm button's click.
        DialogUtil.showConfirmDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                settingTenantResourceState(status);
            }
        });
    }

    /**
     * 接受申请 或者拒绝申请-----1代表接受，0代表不接受
     */
    public void settingTenantResourceState(final int status) {

        // A new presenter is created for each toggle request.
        IBasePresenter iBasePresenter = new IBasePresenter(this);

        SettingTenantResourceStateRequestVo settingTenantResourceStateRequestVo = new SettingTenantResourceStateRequestVo();
        // Status is sent as the string "0" or "1".
        settingTenantResourceStateRequestVo.setOpenState(status + "");

        iBasePresenter.requestData("user/resource/settingTenantResourceState",
                getNetWorkManager()
                        .settingTenantResourceState(getParmasMap(settingTenantResourceStateRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // On success the stored state is taken from the server's returned data,
                        // not from the status that was requested.
                        if (responseVo.isSucceed()) {

                            ToastUtil.success(responseVo.getMessage());
                            SettingTenantResourceStateResponseVo settingTenantResourceStateResponseVo = (SettingTenantResourceStateResponseVo) JsonUtil
                                    .response2Bean(responseVo, SettingTenantResourceStateResponseVo.class);

                            if (checkObject(settingTenantResourceStateResponseVo)) {
                                int data = settingTenantResourceStateResponseVo.getData();
                                LoginUtil.setTenantResourceState(data);
                            }

                        }
                        // Runs on failure too, so the image falls back to the unchanged stored
                        // state.
                        refreshSwitch(LoginUtil.getTenantResourceState());
                    }
                });
    }

    @OnClick({ R.id.tv_fachudeziyuankeshenqing, R.id.tv_shoudaodeziyuankeshenqing,
               R.id.tv_yiqianyuedeziyuanke, R.id.tv_yiqianyuedeniuren, R.id.tv_wodexiaxianziyuanke })
    public void onViewClicked(View view) {
        // Each list entry writes its list type ("1", "2", "4" or "3") and title into the shared
        // mCommonExtraData before jumping; the same object is reused, so earlier fields stay set.
        switch (view.getId()) {

            case R.id.tv_fachudeziyuankeshenqing:
                mCommonExtraData.setListType("1");
                mCommonExtraData.setTitle("发出的资源客申请");
                JumpUtil.startZiYuanKeShenQingListActivity(this, mCommonExtraData);
                break;
            case R.id.tv_shoudaodeziyuankeshenqing:
                mCommonExtraData.setListType("2");
                mCommonExtraData.setTitle("收到的资源客申请");
                JumpUtil.startZiYuanKeShenQingListActivity(this, mCommonExtraData);
                break;
            case R.id.tv_yiqianyuedeziyuanke:
                mCommonExtraData.setListType("4");
                mCommonExtraData.setTitle("已签约的资源客");
                JumpUtil.startZiYuanKeShenQingListActivity(this, mCommonExtraData);
                break;
            case R.id.tv_yiqianyuedeniuren:
                mCommonExtraData.setListType("3");
                mCommonExtraData.setTitle("已签约的牛人");
                JumpUtil.startZiYuanKeShenQingListActivity(this, mCommonExtraData);
                break;
            // This entry is wired for clicks but is not among the bound fields, so initThis never
            // hides it.
            case R.id.tv_wodexiaxianziyuanke:
                JumpUtil.startXiaXianZiYuanKeListActivity(this);
                break;
        }
    }
}

/*
 * Lets the user enter a real name and an Alipay account and save them. On start it requests the
 * account list; if an account comes back, it prefills both fields and keeps the account in
 * mAccountInfo. submit validates the trimmed inputs and posts them with collect mode "2". On
 * success it sets changeSucceed, hands mAccountInfo and the server message to CommonBusinessUtil,
 * and finishes. The finish override uses changeSucceed to decide whether to close at once or ask
 * for confirmation first.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.AccountUserVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SettingAccountRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

/**
 *   添加支付宝收款页
 */


public class AddAliPayShouKuanActivity extends BaseActivity{

    @BindView(R.id.et_true_name)
    EditText et_true_name;
    @BindView(R.id.et_alipay_account)
    EditText et_alipay_account;
    /**
     * Gate for finish(): false makes it show a confirmation dialog, true lets it close.
     */
    private boolean changeSucceed;
    /**
     * Stays null until the account-list response arrives with an account, and is passed unchanged
     * to CommonBusinessUtil.commonAddPay.
     */
    private AccountUserVo mAccountInfo;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_ali_pay_shou_kuan;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this,R.string.add_alipay);
        requestUserInfo();


    }

    private void requestUserInfo() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        getData("user/bank/myAccountList",getNetWorkManager().myAccountList(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo userDataResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo,SimpleResponseVo.class);
                SimpleResponseVo.DataBean data = userDataResponseVo.getData();

                // The fields are filled only when both the data block and its account info pass
                // checkObject; otherwise they keep whatever the layout gave them.
                if (checkObject(data)){
                    mAccountInfo = data.getAccountInfo();
                    if (checkObject(mAccountInfo)){
                        applyData(mAccountInfo);
                    }
                }

            }
        });

    }

    private void applyData(AccountUserVo accountInfo) {
        setText(et_true_name,accountInfo.getAccountName());
        setText(et_alipay_account,accountInfo.getAccountNum());
    }

    @OnClick(R.id.tv_submit)
    public void submit(){
        // Inputs are trimmed, so whitespace-only entries count as empty and stop the submit before
        // any request is sent.
        final String trueName = et_true_name.getText().toString().trim();
        if (TextUtils.isEmpty(trueName)){
            ToastUtil.jingGao(getString(R.string.true_name_cant_be_null));
            return;
        }
        final String alipay = et_alipay_account.getText().toString().trim();
        if (TextUtils.isEmpty(alipay)){
            ToastUtil.jingGao(getString(R.string.true_name_cant_be_null));
            return;
        }

        SettingAccountRequestVo settingAccountRequestVo = new SettingAccountRequestVo();
        settingAccountRequestVo.setCollectMode("2");
        settingAccountRequestVo.setAccountName(trueName);
        settingAccountRequestVo.setAccountNum(alipay);
        getData("user/settingAccount",getNetWorkManager().settingAccount(getParmasMap(settingAccountRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()){
                    // Set before finish() so that the override closes the screen without the
                    // confirmation dialog.
                    changeSucceed = true;
                    CommonBusinessUtil.commonAddPay(AddAliPayShouKuanActivity.this,mAccountInfo,responseVo.getMessage());
                    finish();
                }
            }
        });

    }

    @Override
    public void finish() {

        if (changeSucceed){
            super.finish();
        }else{
            // 未保存成功时，确认后才退出
            DialogUtil.showConfirmDialog(AddAliPayShouKuanActivity.this, getString(R.string.not_change_succeed_sure_out), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming sets the flag and calls finish again, which now passes the check
                    // and reaches super.finish.
                    changeSucceed = true;
                    finish();
                }
            });

        }

    }
}

/*
 * Lets the user register a WeChat account for receiving payments, under a real name they type in.
 * When an openid is present, initThis starts two independent asynchronous loads: the saved account
 * list, which prefills the name field, and the WeChat profile, which stores unionid, nickname and
 * avatar URL into the shared request object mSettingAccountRequestVo. submit later completes that
 * same object with the name and openid and posts it. Leaving is gated by changeSucceed: finish
 * either closes the screen or asks for confirmation first.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.RequestDataCallback;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.AccountUserVo;
import com.velletor.niuren.model.bean.wechat.WeiXinInfo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SettingAccountRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

/**
 * 类说明：添加微信收款
 */

public class AddWechatShouKuanActivity extends BaseActivity {

    @BindView(R.id.et_true_name)
    EditText et_true_name;

    /**
     * Saved account data from the account-list response; it is passed to
     * CommonBusinessUtil.commonAddPay after a successful submit and may still be null if that
     * response never filled it.
     */
    private AccountUserVo mAccountInfo;
    /**
     * One request object shared by the WeChat profile callback and submit, so profile fields set
     * earlier are carried into the settingAccount post.
     */
    private SettingAccountRequestVo mSettingAccountRequestVo;
    /**
     * Set to true before any call to finish that should really close the screen; while false,
     * finish shows a confirmation dialog instead.
     */
    private boolean changeSucceed;
    private String mOpenID;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_wechat_shou_kuan;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.add_wechat);
        mOpenID = mCommonExtraData.getOpenid();

        // Created before the openid check so that submit always has a request object, even when
        // neither load is started.
        mSettingAccountRequestVo = new SettingAccountRequestVo();
        // Both loads run only when checkString accepts the openid; otherwise the name field starts
        // empty and no WeChat profile fields are set.
        if (checkString(mOpenID)) {
            requestUserInfo();
            getWeiXinUserInfo();
        }
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // Trimmed, so a name of only spaces counts as empty and is rejected with a warning toast.
        String name = et_true_name.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.jingGao(getString(R.string.true_name_cant_be_null));
        } else {
            mSettingAccountRequestVo.setCollectMode("1");
            mSettingAccountRequestVo.setAccountName(name);
            // The account number sent is the openid taken from the launch data.
            mSettingAccountRequestVo.setAccountNum(mCommonExtraData.getOpenid());

            getData("user/settingAccount", getNetWorkManager().settingAccount(getParmasMap(mSettingAccountRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    //请求成功
                    if (responseVo.isSucceed()) {
                        // Raised before finish so the overridden finish closes directly instead of
                        // asking for confirmation.
                        changeSucceed = true;
                        CommonBusinessUtil.commonAddPay(AddWechatShouKuanActivity.this, mAccountInfo, responseVo.getMessage());
                        finish();
                    }
                }
            });
        }
    }

    //请求用户信息
    private void requestUserInfo() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        getData("user/bank/myAccountList", getNetWorkManager().myAccountList(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo userDataResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                SimpleResponseVo.DataBean userDataBean = userDataResponseVo.getData();
                if (checkObject(userDataBean)) {
                    mAccountInfo = userDataBean.getAccountInfo();
                    if (checkObject(mAccountInfo)) {
                        applyData(mAccountInfo);
                    }
                }
            }
        });
    }

    //初始化数据
    private void applyData(AccountUserVo accountInfo) {
        // Prefills the real-name field with the WeChat account name already saved on the server.
        setText(et_true_name, accountInfo.getWechatAccountName());
    }

    @Override
    public void finish() {
        if (changeSucceed) {
            super.finish();
        } else {
            // Confirming the dialog sets changeSucceed and calls finish again, and the second call
            // reaches super.finish. Dismissing the dialog keeps the screen open.
            DialogUtil.showConfirmDialog(AddWechatShouKuanActivity.this, getString(R.string.not_change_succeed_sure_out), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    changeSucceed = true;
                    finish();
                }
            });
        }
    }

    /**
     * 根据access_token,openid获取微信用户信息
     */
    public void getWeiXinUserInfo() {
        // Builds the WeChat userinfo query from the access_token and openid carried in the launch
        // data.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + mCommonExtraData.getAccess_token() + "&openid=" + mCommonExtraData.getOpenid();
        HTTPCaller.getInstance().get(WeiXinInfo.class, url, null, new RequestDataCallback<WeiXinInfo>() {

            @Override
            public void dataCallback(WeiXinInfo obj) {
                // These fields reach the request object only when this callback runs; a submit
                // sent before it returns goes without unionid, nickname and avatar.
                if (checkObject(obj)) {
                    mSettingAccountRequestVo.setWecahtUnionId(obj.getUnionid());
                    mSettingAccountRequestVo.setWechatNickName(obj.getNickname());
                    mSettingAccountRequestVo.setWechatHeadImg(obj.getHeadimgurl());
                } else {
                    ToastUtil.tiShi("未获取到微信信息，请重试");
                }
            }


        });
    }
}

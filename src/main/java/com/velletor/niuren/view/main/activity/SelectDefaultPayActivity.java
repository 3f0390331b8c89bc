/*
 * Lets the user pick a default collection method. It loads the user's accounts from
 * "user/bank/myAccountList" and shows a row for each method found: WeChat, Alipay, and bank cards
 * of type 1 or 2. The user taps a row to mark it, and tapping the right-hand title sends the
 * choice to "user/settingDefaultPay". collectMode connects the two steps: onClickView writes it,
 * and requestSettingDefaultPay reads it and refuses to send while it is still 0.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.AccountUserVo;
import com.velletor.niuren.model.bean.entity.BankCardEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SettingDefaultPayRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.util.List;

public class SelectDefaultPayActivity extends BaseActivity {
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat_root;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay_root;
    @BindView(R.id.tv_wechat_name)
    TextView tv_wechat_name;
    @BindView(R.id.tv_alipay_name)
    TextView tv_alipay_name;
    @BindView(R.id.tv_alipay_account)
    TextView tv_alipay_account;
    @BindView(R.id.ll_gonghangka)
    LinearLayout ll_gonghangka;
    @BindView(R.id.tv_gonghangka_name)
    TextView tv_gonghangka_name;
    @BindView(R.id.tv_gonghangka_account)
    TextView tv_gonghangka_account;
    @BindView(R.id.ll_zhaohangka)
    LinearLayout ll_zhaohangka;
    @BindView(R.id.tv_zhaohangka_name)
    TextView tv_zhaohangka_name;
    @BindView(R.id.tv_zhaohangka_account)
    TextView tv_zhaohangka_account;
    @BindView(R.id.iv_edit_wechat)
    ImageView iv_edit_wechat;
    @BindView(R.id.iv_edit_alipay)
    ImageView iv_edit_alipay;
    @BindView(R.id.iv_gonghangka)
    ImageView iv_gonghangka;
    @BindView(R.id.iv_zhaohangka)
    ImageView iv_zhaohangka;
    /**
     * 0 means nothing picked; 1 is the WeChat row, 2 the Alipay row, 3 ll_gonghangka (bank type 1)
     * and 4 ll_zhaohangka (bank type 2). The value is sent as-is.
     */
    private int collectMode = 0;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_default_pay;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.select_pay_type);
        TopUtil.setRightTitle(this, "设为默认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSettingDefaultPay();
            }
        });
        // Rows are only made visible by applyData, never hidden here, so a row stays in its layout
        // state until the response shows it has data.
        requestUserInfo();
    }

    private void requestUserInfo() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        getData("user/bank/myAccountList", getNetWorkManager().myAccountList(getParmasMap(userInfoRequestVo)), new
                ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        SimpleResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo
                                .class);
                        SimpleResponseVo.DataBean data = userDataResponseVo.getData();
                        // If the reply has no data or no account info, nothing is shown and no
                        // error is raised.
                        if (checkObject(data)) {
                            AccountUserVo accountInfo = data.getAccountInfo();
                            if (checkObject(accountInfo)) {
                                applyData(accountInfo);
                            }
                        }
                    }
                });
    }

    private void applyData(AccountUserVo userDataBean) {
        String wechatAccountName = userDataBean.getWechatAccountName();
        if (checkString(wechatAccountName)) {
            visible(ll_wechat_root);
            setText(tv_wechat_name, wechatAccountName);
        }
        String accountNum = userDataBean.getAccountNum();
        // The Alipay row depends on the account number alone; the name is set even if it is empty.
        if (checkString(accountNum)) {
            visible(ll_alipay_root);
            setText(tv_alipay_name, userDataBean.getAccountName());
            setText(tv_alipay_account, accountNum);
        }
        List<BankCardEntity> bankCardList = userDataBean.getBankCardList();
        if (checkList(bankCardList)) {
            for (BankCardEntity bankCardEntity : bankCardList) {
                int bankType = bankCardEntity.getBankType();
                // Types other than 1 and 2 are skipped. Cards sharing a type write to the same
                // views, so for [type 1 X, type 1 Y] the row shows Y.
                switch (bankType) {
                    case 1:
                        visible(ll_gonghangka);
                        setText(tv_gonghangka_name, bankCardEntity.getCardName());
                        setText(tv_gonghangka_account, bankCardEntity.getCardNo());
                        break;
                    case 2:
                        visible(ll_zhaohangka);
                        setText(tv_zhaohangka_name, bankCardEntity.getCardName());
                        setText(tv_zhaohangka_account, bankCardEntity.getCardNo());
                        break;
                }
            }
        }
    }

    private void requestSettingDefaultPay() {
        // While nothing is picked, a prompt is shown and no request is made.
        if (collectMode == 0) {
            ToastUtil.tiShi("请选择一个默认收款方式");
        } else {
            SettingDefaultPayRequestVo settingDefaultPayRequestVo = new SettingDefaultPayRequestVo();
            settingDefaultPayRequestVo.setCollectMode(collectMode);
            getData("user/settingDefaultPay", getNetWorkManager().settingDefaultPay(getParmasMap
                    (settingDefaultPayRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // If the response is not a success, no message is shown here and the screen
                    // stays open.
                    if (responseVo.isSucceed()) {
                        ToastUtil.success(getString(R.string.set_succeed));
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Each branch sets collectMode and gives the tapped row's marker yuan_shi_02 and the other
     * three yuan_kong, so exactly one marker shows as chosen after any tap.
     */
    @OnClick({R.id.ll_wechat, R.id.ll_alipay, R.id.ll_gonghangka, R.id.ll_zhaohangka})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat:
                collectMode = 1;
                setImageResource(iv_edit_wechat, R.drawable.yuan_shi_02);
                setImageResource(iv_edit_alipay, R.drawable.yuan_kong);
                setImageResource(iv_gonghangka, R.drawable.yuan_kong);
                setImageResource(iv_zhaohangka, R.drawable.yuan_kong);
                break;
            case R.id.ll_alipay:
                collectMode = 2;
                setImageResource(iv_zhaohangka, R.drawable.yuan_kong);
                setImageResource(iv_gonghangka, R.drawable.yuan_kong);
                setImageResource(iv_edit_wechat, R.drawable.yuan_kong);
                setImageResource(iv_edit_alipay, R.drawable.yuan_shi_02);
                break;
            case R.id.ll_gonghangka:
                collectMode = 3;
                setImageResource(iv_edit_wechat, R.drawable.yuan_kong);
                setImageResource(iv_edit_alipay, R.drawable.yuan_kong);
                setImageResource(iv_zhaohangka, R.drawable.yuan_kong);
                setImageResource(iv_gonghangka, R.drawable.yuan_shi_02);
                break;
            case R.id.ll_zhaohangka:
                collectMode = 4;
                setImageResource(iv_edit_wechat, R.drawable.yuan_kong);
                setImageResource(iv_edit_alipay, R.drawable.yuan_kong);
                setImageResource(iv_gonghangka, R.drawable.yuan_kong);
                setImageResource(iv_zhaohangka, R.drawable.yuan_shi_02);
                break;
        }
    }
}

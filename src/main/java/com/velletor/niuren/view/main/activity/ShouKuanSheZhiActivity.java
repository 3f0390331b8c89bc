/*
 * Shows the user's payment-collection accounts and which one is the default. Each time the screen
 * resumes it requests "user/bank/myAccountList" and hands the account info to applyData, which
 * fills the WeChat, Alipay and bank-card text rows. applyData then uses collectMode to pick which
 * single row appears in the default section. Row and icon clicks go through onViewClicked to add
 * or edit screens, or to a WeChat login. The login's result comes back as a WeiXin event and its
 * code is exchanged for an access token. Because the request runs in onResume, returning from any
 * of those screens redraws the data.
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
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.AccountUserVo;
import com.velletor.niuren.model.bean.entity.BankCardEntity;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.network.core.CommonRequestManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ShouKuanSheZhiActivity extends BaseActivity {


    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.ll_moren_root)
    LinearLayout ll_moren_root;
    @BindView(R.id.ll_default_layout)
    LinearLayout ll_default_layout;
    @BindView(R.id.ll_wechat_root)
    LinearLayout ll_wechat_root;
    @BindView(R.id.ll_alipay_root)
    LinearLayout ll_alipay_root;
    @BindView(R.id.tv_change)
    TextView tv_change;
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
    @BindView(R.id.tv_zhaohangka)
    TextView tv_zhaohangka;
    @BindView(R.id.tv_zhaohangka_account)
    TextView tv_zhaohangka_account;

    @Override
    protected boolean isNeedPresenter()
    {
        return true;
    }

    @Override
    protected int attachLayoutRes()
    {
        return R.layout.activity_shou_kuan_she_zhi;
    }

    @Override
    protected void initThis()
    {
        TopUtil.setTitle(this, R.string.shoukuanshezhi);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, not only on first display, so changes made on the add, edit or
        // select-default screens show up as soon as the user comes back.
        requestUserInfo();
    }

    @Override
    protected boolean isRegisterEventBus()
    {
        return true;
    }

    private void requestUserInfo()
    {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        // The request body is an empty UserInfoRequestVo. Only a response whose data and
        // accountInfo both pass checkObject reaches applyData; otherwise every view keeps its
        // previous text and visibility.
        getData("user/bank/myAccountList", getNetWorkManager().myAccountList(getParmasMap(userInfoRequestVo)), new ResponseListener()
        {
            @Override
            public void onResponse(ResponseVo responseVo)
            {
                SimpleResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                SimpleResponseVo.DataBean data = userDataResponseVo.getData();
                if (checkObject(data))
                {
                    AccountUserVo accountInfo = data.getAccountInfo();
                    if (checkObject(accountInfo))
                    {
                        applyData(accountInfo);
                    }
                }
            }
        });
    }

    /**
     * Fills the text rows first and then sets visibility, so a row that becomes visible already
     * shows the new values. The response fully decides which default row is shown, but text for a
     * field that is absent from a later response is not cleared.
     */
    private void applyData(AccountUserVo userDataBean)
    {
        setText(tv_wechat_name, userDataBean.getWechatAccountName());
        setText(tv_alipay_name, userDataBean.getAccountName());
        setText(tv_alipay_account, userDataBean.getAccountNum());

        List<BankCardEntity> bankCardList = userDataBean.getBankCardList();

        // With a null or empty card list the loop is skipped and both bank rows keep whatever text
        // they had.
        if (checkList(bankCardList))
        {
            // Each card writes the row for its bankType, so if two cards share a type the later
            // one in the list wins. Cards of any other type are ignored.
            for (BankCardEntity bankCardEntity : bankCardList)
            {
                int bankType = bankCardEntity.getBankType();
                // 1: ICBC card, 2: China Merchants Bank card
                switch (bankType)
                {
                    case 1:
                        setText(tv_gonghangka_name, bankCardEntity.getCardName());
                        setText(tv_gonghangka_account, bankCardEntity.getCardNo());
                        break;
                    case 2:
                        setText(tv_zhaohangka, bankCardEntity.getCardName());
                        setText(tv_zhaohangka_account, bankCardEntity.getCardNo());
                        break;
                }
            }
        }
        // Example: openId null, accountNum empty and no cards gives three false checks, so
        // tv_change is hidden; a single bank card alone is enough to show it.
        String openId = userDataBean.getOpenId();
        String accountNum = userDataBean.getAccountNum();
        // The change link appears once any WeChat, Alipay or bank account exists, and is hidden
        // when a response has no accounts.
        if (checkString(openId) || checkString(accountNum) || checkList(bankCardList))
        {
            visible(tv_change);
        }
        else
        {
            gone(tv_change);
        }
        // The right-hand "add" action is installed again on each successful response, so its click
        // listener is replaced rather than added a second time.
        TopUtil.setRightTitle(this, R.string.tianjia, getResources().getColor(R.color.color_red_text), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                JumpUtil.startAddPayActivity(ShouKuanSheZhiActivity.this);
            }
        });
        // Values outside 0–4 leave every row as it was. Mode 0 makes the default layout
        // visible and hides the default rows.
        int collectMode = userDataBean.getCollectMode();
        // 0: none, 1: WeChat, 2: Alipay, 3: ICBC card, 4: China Merchants Bank card
        switch (collectMode)
        {
            // Mode 0 is the only case that shows ll_default_layout. Every other listed mode hides
            // it.
            case 0:
                visible(ll_default_layout);
                gone(ll_moren_root);
                gone(ll_wechat_root);
                gone(ll_alipay_root);
                gone(ll_gonghangka);
                gone(ll_zhaohangka);
                break;
            // Modes 1 to 4 each show ll_moren_root plus exactly one account row and hide the other
            // three. For example, mode 3 leaves only ll_gonghangka visible inside the default
            // section.
            case 1:
                visible(ll_moren_root);
                visible(ll_wechat_root);
                gone(ll_alipay_root);
                gone(ll_gonghangka);
                gone(ll_default_layout);
                gone(ll_zhaohangka);
                break;
            case 2:
                visible(ll_moren_root);
                visible(ll_alipay_root);
                gone(ll_wechat_root);
                gone(ll_gonghangka);
                gone(ll_default_layout);
                gone(ll_zhaohangka);
                break;
            case 3:
                visible(ll_moren_root);
                gone(ll_alipay_root);
                gone(ll_wechat_root);
                gone(ll_default_layout);
                gone(ll_zhaohangka);
                visible(ll_gonghangka);
                break;
            case 4:
                visible(ll_moren_root);
                gone(ll_alipay_root);
                gone(ll_wechat_root);
                gone(ll_gonghangka);
                gone(ll_default_layout);
                visible(ll_zhaohangka);
                break;
        }

    }

    /**
     * Each id in this list must be matched in the switch below to have any effect. An id that has
     * no case falls to the default branch and does nothing.
     */
    @OnClick({R.id.ll_wechat, R.id.ll_alipay, R.id.ll_gongshang, R.id.iv_edit_wechat, R.id.iv_edit_alipay, R.id.iv_gonghangka, R.id.tv_change, R.id.iv_zhaohangka,R.id.ll_zhaohang})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_alipay:
                JumpUtil.startAddAliPayShouKuanActivity(this);
                break;
            // The WeChat row and its edit icon both start the WeChat login instead of opening a
            // form; the result comes back through onEventMainThread.
            case R.id.ll_wechat:
                CommonRequestManager.loginWechat();
                break;
            case R.id.iv_edit_wechat:
                CommonRequestManager.loginWechat();
                break;
            case R.id.iv_edit_alipay:
                JumpUtil.startAddAliPayShouKuanActivity(this);
                break;
            // The bank icon and the bank row share one case, so both open the same add screen. The
            // second bank pair below works the same way.
            case R.id.iv_gonghangka:
            case R.id.ll_gongshang:
                JumpUtil.startAddGongHangShouKuanActivity(this);
                break;
            case R.id.iv_zhaohangka:
            case R.id.ll_zhaohang:
                JumpUtil.startAddZhaoHangShouKuanActivity(this);
                break;
            case R.id.tv_change:
                JumpUtil.startSelectDefaultPayActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Receives WeiXin events posted on the EventBus. Events of any other type are ignored, so only
     * a login callback triggers the token request with the returned code.
     */
    @Subscribe
    public void onEventMainThread(WeiXin weiXin)
    {
        // type 1: WeChat login callback
        if (weiXin.getType() == 1)
        {
            CommonRequestManager.getAccessToken(this, weiXin.getCode());
        }
    }
}

/*
 * Gathers a real name plus either an ID number (mainland mode) or another number with a country
 * (other mode), and sends them to user/idCardAuth when the title bar's right button is tapped.
 * onViewClicked swaps the two input panels and flips isDaLu, which requestData reads to choose one
 * of the two requests. The country text arrives through the event bus as a SelectAddressBean. On
 * success each request shows a toast, posts a CommonEvent holding a UserInfoHuiXianBean with code
 * 2 and closes the screen. finish is overridden so that leaving before a successful submit asks
 * for confirmation.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.SelectAddressBean;
import com.velletor.niuren.model.bean.entity.UserInfoHuiXianBean;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.IdCardAuthRequestVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

public class WanShanZhenShiShenFenActivity extends BaseActivity {

    @BindView(R.id.et_true_name)
    EditText mEtTrueName;
    @BindView(R.id.ll_china_root)
    LinearLayout mLlChinaRoot;
    @BindView(R.id.ll_not_china_root)
    LinearLayout mLlNotChinaRoot;
    @BindView(R.id.et_china)
    EditText mEtChina;
    @BindView(R.id.tv_mokuai_finish)
    TextView mTvMokuaiFinish;
    @BindView(R.id.et_not_china)
    EditText mEtNotChina;

    /**
     * Chooses which request requestData sends; it starts true, so requestIdCardAuth is used until
     * rl_china_button is tapped.
     */
    private boolean isDaLu = true;
    /**
     * Set after a successful submit or after the user confirms leaving; finish closes the screen
     * only when this is true.
     */
    private boolean changeSucceed;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_wan_shan_zhen_shi_shen_fen;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(WanShanZhenShiShenFenActivity.this, R.string.wanshanzhengshishenfen);
        // The right title button is the only place that starts a submit.
        TopUtil.setRightTitle(WanShanZhenShiShenFenActivity.this, getString(R.string.sure_change), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    private void requestData(){
        if (isDaLu){
            requestIdCardAuth();
        }else {
            requestOutCountry();
        }
    }

    private void requestIdCardAuth(){
        // Trimming means input made only of spaces counts as empty and is rejected.
        final String trueName=mEtTrueName.getText().toString().trim();
        if (TextUtils.isEmpty(trueName)){
            ToastUtil.tiShi(getString(R.string.bunengweikong));return;
        }
        final String shenfenzheng=  mEtChina.getText().toString().trim();
        if (TextUtils.isEmpty(shenfenzheng)){
            ToastUtil.tiShi(getString(R.string.bunengweikong));return;
        }

        // This branch sends no country, only the name and the number.
        IdCardAuthRequestVo idCardAuthRequestVo=new IdCardAuthRequestVo();
                idCardAuthRequestVo.setRealName(trueName);
                idCardAuthRequestVo.setCardNo(shenfenzheng);
        getData("user/idCardAuth", getNetWorkManager().idCardAuth(getParmasMap(idCardAuthRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()){
                    ToastUtil.success(responseVo.getMessage());
                    changeSucceed=true;
                    // The event carries code 2 plus the name and card number, so listeners can
                    // show the new values.
                    CommonEvent  commonEvent=new CommonEvent<UserInfoHuiXianBean>();
                    UserInfoHuiXianBean  userInfoHuiXianBean=new UserInfoHuiXianBean();
                    userInfoHuiXianBean.setCode(2);
                    userInfoHuiXianBean.setRealyName(trueName);
                    userInfoHuiXianBean.setiDCard(shenfenzheng);

                    commonEvent.setData(userInfoHuiXianBean);
                    EventUtil.sendEvent(commonEvent);
                    // changeSucceed is already true, so the overridden finish closes the screen
                    // without the confirm dialog.
                    finish();
                }
            }
        });
    }

    private void requestOutCountry(){
        final String trueName=mEtTrueName.getText().toString().trim();
        if (TextUtils.isEmpty(trueName)){
            ToastUtil.tiShi(getString(R.string.bunengweikong));return;
        }
        final String huzhaohao=  mEtNotChina.getText().toString().trim();
        if (TextUtils.isEmpty(huzhaohao)){
            ToastUtil.tiShi(getString(R.string.bunengweikong));return;
        }
        // The country comes from mTvMokuaiFinish, which onReceiveEvent fills; while it is empty
        // the request is not sent.
        String country=mTvMokuaiFinish.getText().toString().trim();
        if (TextUtils.isEmpty(country)){
            ToastUtil.tiShi(getString(R.string.guojiabuweikong));return;
        }
        IdCardAuthRequestVo  idCardAuthRequestVo=new IdCardAuthRequestVo();
        idCardAuthRequestVo.setRealName(trueName);
        idCardAuthRequestVo.setCardNo(huzhaohao);
        idCardAuthRequestVo.setCountry(country);

        getData("user/idCardAuth", getNetWorkManager().idCardAuth(getParmasMap(idCardAuthRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()){
                    ToastUtil.success(responseVo.getMessage());
                    changeSucceed=true;
                    CommonEvent  commonEvent=new CommonEvent<UserInfoHuiXianBean>();
                    UserInfoHuiXianBean  userInfoHuiXianBean=new UserInfoHuiXianBean();
                    // Unlike the mainland branch, no card number is put into the event, only the
                    // code and the name.
                    userInfoHuiXianBean.setCode(2);
                    userInfoHuiXianBean.setRealyName(trueName);

                    commonEvent.setData(userInfoHuiXianBean);
                    EventUtil.sendEvent(commonEvent);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.rl_china_button, R.id.ll_not_china_select_country, R.id.rl_not_china_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping rl_china_button shows the not-china panel, hides the china panel and sets
            // isDaLu false; rl_not_china_button does the reverse.
            case R.id.rl_china_button:
                mLlNotChinaRoot.setVisibility(View.VISIBLE);
                mLlChinaRoot.setVisibility(View.GONE);
                isDaLu=false;
                break;
            case R.id.ll_not_china_select_country:
                //  jump to country select page
                JumpUtil.startSelectCountryActivity(this);
                break;
            case R.id.rl_not_china_button:
                mLlNotChinaRoot.setVisibility(View.GONE);
                mLlChinaRoot.setVisibility(View.VISIBLE);
                isDaLu=true;
                break;
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes this screen receive events, which the country selection relies on.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only events whose data is a SelectAddressBean and whose code equals selectCountry change
        // the country text; all others are ignored.
        if (checkObject(event)&&checkObject(event.getData())&&event.getData() instanceof SelectAddressBean){
            //从选择国家的界面返回
            if (event.selectCountry==event.getCode()){
                SelectAddressBean selectAddressBean= (SelectAddressBean) event.getData();
                if (checkObject(selectAddressBean)){
                    String address=selectAddressBean.getAddress();
                    setText(mTvMokuaiFinish,address);
                }
            }
        }
    }

    @Override
    public void finish() {
        if (changeSucceed){
            super.finish();
        }else {
            // Before a successful submit, leaving needs confirmation; if the dialog is dismissed
            // without confirming, the screen stays open.
            DialogUtil.showConfirmDialog(WanShanZhenShiShenFenActivity.this, getString(R.string.not_change_succeed_sure_out), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Setting the flag first means the recursive finish reaches super.finish
                    // instead of showing the dialog again.
                    changeSucceed=true;
                    finish();
                }
            });
        }
    }
}

/*
 * Lets the user apply to become a resource user by entering a reason, shown alongside summaries of
 * identity, phone and payment collection. Each onResume loads the current application from
 * user/resource/resourceApplyInfo. applyData then fills the fields and stores the application
 * state in LoginUtil. It locks the form while the application is under review, and once it is
 * approved it opens the resource-user center and closes this screen. Submitting sends the trimmed
 * reason to user/resource/applyResourceUser and closes the screen on the response.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ApplyResourceUserRequestVo;
import com.velletor.niuren.model.network.response.ResourceApplyInfoResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

public class ChengWeiZiYuanKeActivity extends BaseActivity {

    @BindView(R.id.et_shenfenrenzheng)
    TextView et_shenfenrenzheng;
    @BindView(R.id.et_lianxidianhua)
    TextView et_lianxidianhua;
    @BindView(R.id.et_shoukuanshezhi)
    TextView et_shoukuanshezhi;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_jiaru)
    TextView tv_jiaru;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cheng_wei_zi_yuan_ke;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.chengweiziyuanke);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on the identity, phone and payment
        // screens, as well as any change in the review state.
        requestData();
    }

    private void requestData() {
        RequestVo requestVo = new RequestVo();
        getData("user/resource/resourceApplyInfo", getNetWorkManager().resourceApplyInfo(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ResourceApplyInfoResponseVo resourceApplyInfoResponseVo = (ResourceApplyInfoResponseVo) JsonUtil.response2Bean(responseVo, ResourceApplyInfoResponseVo.class);
                ResourceApplyInfoResponseVo.DataBean dataBean = resourceApplyInfoResponseVo.getData();
                // applyData is skipped when the data object fails checkObject, which leaves the
                // form as laid out.
                if (checkObject(dataBean)) applyData(dataBean);
            }
        });
    }

    private void applyData(ResourceApplyInfoResponseVo.DataBean dataBean) {
        String applyContent = dataBean.getApplyContent();
        // A reason submitted earlier is put back into the input so it can be seen again.
        if (checkString(applyContent)) setText(et_content, applyContent);
        UserDataBean user = dataBean.getUser();
        if (checkObject(user)) {
            // Only state 1 fills in the real name and attaches a listener that just shows a toast;
            // other states leave the row's text as laid out.
            int authState = user.getAuthState();
            // 1: 已认证
            if (1 == authState) {
                setText(et_shenfenrenzheng, user.getRealName());
                setOnClickListener(et_shenfenrenzheng, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.success("已认证");
                    }
                });
            }
            String phone = user.getPhone();
            if (checkString(phone)) {
                setText(et_lianxidianhua, phone);
                setOnClickListener(et_lianxidianhua, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.success("已设置");
                    }
                });
            }
            int collectMode = user.getCollectMode();
            // Only modes 1 and 2 write a summary here; any other mode leaves the collection text
            // as laid out.
            switch (collectMode) {
                case 1:
                    //微信
                    setText(et_shoukuanshezhi, getString(R.string.wechat) + user.getWechatAccountName());
                    break;
                case 2:
                    //支付宝
                    setText(et_shoukuanshezhi, getString(R.string.zhifubao) + user.getAccountNum());
                    break;
            }
            int applyAuthState = dataBean.getApplyAuthState();
            // The state is stored before branching, and only when user passed checkObject, because
            // this call sits inside that block.
            LoginUtil.setApplyAuthState(applyAuthState);
            // 0: 审核中, 1: 审核通过
            if (applyAuthState == 0) initCanNotEditStatus();
            else if (1 == applyAuthState) {
                // An approved user is sent to the resource-user center and this screen is closed.
                JumpUtil.startZiYuanKeZhongXinActivity(this);
                finish();
            }
        }
    }


    @OnClick({R.id.rl_why, R.id.et_lianxidianhua, R.id.et_shenfenrenzheng, R.id.et_shoukuanshezhi, R.id.tv_jiaru})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_why:
                //成为资源客的益处
                JumpUtil.startCommonWebActivity(ChengWeiZiYuanKeActivity.this, "https://apis.app.example/system/faq/shareFaqDetail?userId=" + LoginUtil.getUid() + "&type=11", "成为顶尖牛人资源客，获得丰厚奖励", "零成本干事业，人脉就是财富，丰厚的分成比例，无需专业，无行业限制");
                break;
            case R.id.et_shenfenrenzheng:
                //资料完善实名身份
                JumpUtil.startWanShanZhenShiShenFenActivity(this);
                break;
            case R.id.et_lianxidianhua:
                //绑定手机号
                mCommonExtraData.setTitle("绑定手机号");
                // This screen sends bind type 1, while the checklist screen opens the same phone
                // page with type 2.
                mCommonExtraData.setBindPhoneType(1);
                JumpUtil.startChangePhoneNumberActivity(this, mCommonExtraData);
                break;
            case R.id.et_shoukuanshezhi:
                //订单收款设置
                JumpUtil.startShouKuanSheZhiActivity(this);
                break;
            case R.id.tv_jiaru:
                // The reason is trimmed first, so surrounding spaces are neither checked nor sent.
                applyResourceUser(et_content.getText().toString().trim());
                break;
        }
    }

    /**
     * Puts the form into its under-review state. Each summary row and the join button get a
     * listener that toasts that review is in progress, and the button text changes to say the
     * same. The reason input stops taking focus from touch, so it can no longer be typed into.
     */
    private void initCanNotEditStatus() {
        setOnClickListener(et_shenfenrenzheng, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.success("平台审核中");
            }
        });
        setOnClickListener(et_lianxidianhua, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.success("平台审核中");
            }
        });
        setOnClickListener(et_shoukuanshezhi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.success("平台审核中");
            }
        });
        setText(tv_jiaru, "平台审核中");
        setOnClickListener(tv_jiaru, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.success("平台审核中");
            }
        });
        et_content.setFocusableInTouchMode(false);
    }

    private void applyResourceUser(String content) {
        // When the reason fails checkString, a toast asks for a reason and no request is sent.
        if (checkString(content)) {
            ApplyResourceUserRequestVo applyResourceUserRequestVo = new ApplyResourceUserRequestVo();
            applyResourceUserRequestVo.setApplyContent(content);
            getData("user/resource/applyResourceUser", getNetWorkManager().applyResourceUser(getParmasMap(applyResourceUserRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    ToastUtil.success(responseVo.getMessage());
                    finish();
                }
            });
        } else ToastUtil.tiShi("请填写申请理由");
    }


}

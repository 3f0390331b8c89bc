/*
 * Loads a group's summary (head image, name, content and price per months) from
 * group/groupEasyInfo and lets the user submit either a join request or a renewal. On submit, a
 * free group is joined by posting group/joinGroup and the screen closes on success. A paid group
 * opens PayNiuQuanDialog with the price and reason instead. Payment success arrives later as an
 * event-bus message (Alipay, balance or shopping-card strings, or a WeiXin object), and
 * showSuccess then broadcasts the new join state and closes after a notice. A shopping card picked
 * on another screen comes back through onActivityResult, which updates the deduction label and the
 * dialog. mGroupPrice, mGroupOwner and mGroupId stay zero until the info response has been
 * applied.
 */
package com.velletor.niuren.view.main.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.NiuQuanOperateBean;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.request.client.JoinGroupRequestVo;
import com.velletor.niuren.model.network.response.GroupEasyInfoResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PayNiuQuanDialog;

/**
 * Screen for both applying to and renewing a group. The caller's fromClass in mCommonExtraData
 * picks the mode at start, and jiaRu checks that mode on submit.
 */
public class ShenQingNiuQuanActivity extends BaseActivity {

    @BindView(R.id.ll_quan_root)
    LinearLayout ll_quan_root;
    @BindView(R.id.iv_quan_head)
    ImageView iv_quan_head;
    @BindView(R.id.tv_quan_name)
    TextView tv_quan_name;
    @BindView(R.id.tv_quna_content)
    TextView tv_quna_content;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;
    @BindView(R.id.rl_chuzhika)
    RelativeLayout rl_chuzhika;
    @BindView(R.id.ll_apply_content)
    LinearLayout ll_apply_content;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_chuzhika)
    TextView tv_chuzhika;

    /**
     * Zero until applyData copies it from the response; jiaRu treats any value of zero or less as
     * a free group.
     */
    private int mGroupPrice;
    /**
     * Passed as the user ID when the shopping-card screen is opened.
     */
    private int mGroupOwner;
    private int mGroupId; //牛圈Id
    /**
     * Created in initThis before requestData, because the response handler calls setData on it.
     */
    private PayNiuQuanDialog mPayNiuQuanDialog;
    /**
     * Overwritten only from onActivityResult extras, where a missing extra also gives -1.
     */
    private int mShopCardId = -1; //可用的卡的信息（初始值是-1）
    private int mCardPrice = -1; //卡的金额（初始值是-1）
    /**
     * Renewal mode, read from the caller's fromClass at start; getGouWuKa changes fromClass later.
     */
    private boolean mIsXuFei;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shen_qing_niu_quan;
    }

    @Override
    protected void initThis() {
        // Must exist before the info response arrives, since applyData hands the balance and group
        // id to it.
        mPayNiuQuanDialog = new PayNiuQuanDialog(this);
        requestData();
        // equals on the literal gives false for null or any other caller, so those all open in
        // apply mode.
        mIsXuFei = "NiuQuanDetailHeadView".equals(mCommonExtraData.getFromClass());
        if (mIsXuFei) { //从"牛圈详情"过来的，是续费牛圈
            TopUtil.setTitle(this, "牛圈续费");
            gone(ll_apply_content);
        } else { //申请牛圈
            TopUtil.setTitle(this, "牛圈申请");
            visible(ll_apply_content);
        }
    }

    /**
     * 跳转选择购物卡
     */
    public void getGouWuKa() {
        // Overwrites the caller's fromClass in the shared extra data; the mode is unaffected
        // because mIsXuFei was captured in initThis.
        mCommonExtraData.setFromClass("ShenQingNiuQuanActivity");
        // 带过去一些数据
        mCommonExtraData.setUserID("" + mGroupOwner);
        // Owner and price come from applyData; this runs only from the rl_chuzhika listener, which
        // applyData sets after both are loaded.
        mCommonExtraData.setPrice(mGroupPrice);
        JumpUtil.startGouWuKaActivity(this, mCommonExtraData);
    }

    /**
     * 加载页面数据
     */
    private void requestData() {
        GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
        // The id comes from the extra data passed in, because mGroupId is not known until this
        // response is handled.
        groupInfoRequestVo.setGroupId("" + mCommonExtraData.getGroupId());
        getData("group/groupEasyInfo", getNetWorkManager().groupEasyInfo(getParmasMap(groupInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GroupEasyInfoResponseVo groupInfoResponseVo = (GroupEasyInfoResponseVo) JsonUtil.response2Bean(responseVo, GroupEasyInfoResponseVo.class);
                GroupEasyInfoResponseVo.DataBean data = groupInfoResponseVo.getData();
                // With no data in the response, nothing is shown and the price fields stay zero.
                if (checkObject(data)) {
                    applyData(data);
                }
            }
        });
    }

    /**
     * 展现牛圈数据
     */
    private void applyData(GroupEasyInfoResponseVo.DataBean dataBean) {
        final GroupEntity data = dataBean.getGroupInfo();
        // Without group info, the views keep their layout defaults and no click or payment data is
        // set.
        if (!checkObject(data)) return;
        loadImage(iv_quan_head, data.getHeadImg()); //头像
        setText(tv_quan_name, data.getGroupName()); //圈名称
        setText(tv_quna_content, data.getGroupContent()); //内容
        int groupMonth = data.getGroupMonth();
        mGroupPrice = data.getGroupPrice();
        mGroupOwner = data.getGroupOwner();
        mGroupId = data.getId();
        // The price label and card row appear only when both values are positive; with month 3 the
        // label reads the formatted price followed by "/3月".
        if (groupMonth <= 0
                || mGroupPrice <= 0)
            gone(tv_good_price);
        else {
            visible(tv_good_price);
            setText(tv_good_price, (parsePrice(mGroupPrice) + "/" + groupMonth + "月"));
            visible(rl_chuzhika);
            rl_chuzhika.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGouWuKa();
                }
            });
        }
        // Tapping the header opens the group detail screen, passing only the group id.
        setOnClickListener(ll_quan_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setGroupId(data.getId());
                JumpUtil.startNiuQuanDetailActivity(ShenQingNiuQuanActivity.this, commonExtraData);
            }
        });
        // Balance and group id are given to the dialog so it can pay for this group.
        mPayNiuQuanDialog.setData(this, dataBean.getUserBlance(), ("" + mGroupId));
    }

    @OnClick(R.id.tv_jiaru)
    public void jiaRu() {
        // Trimmed, so a reason made only of spaces counts as empty and is rejected in apply mode.
        String liyou = et_content.getText().toString().trim();
        if (!mIsXuFei) { //申请牛圈
            if (TextUtils.isEmpty(liyou)) {
                ToastUtil.tiShi(getString(R.string.liyou_buneng_kong));
                return;
            }
        } else {
            // In renewal mode the input area is hidden, and an empty reason is sent whatever the
            // field holds.
            liyou = "";
        }
        // The dialog takes over payment; its outcome comes back through onReceiveEvent, not here.
        if (mGroupPrice > 0) {
            mPayNiuQuanDialog.show(mGroupPrice, liyou); //付钱
        } else {
            // Free group path: on success a toast is shown and the screen finishes, without the
            // showSuccess broadcast.
            JoinGroupRequestVo groupRequestVo = new JoinGroupRequestVo();
            groupRequestVo.setContent(liyou);
            groupRequestVo.setGroupId("" + mCommonExtraData.getGroupId());
            getData("group/joinGroup", getNetWorkManager().joinGroup(getParmasMap(groupRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (responseVo.isSucceed()) {
                        ToastUtil.success(responseVo.getMessage());
                        if (responseVo.isSucceed()) {
                            finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Null events or data, and payloads that are neither String nor WeiXin, are ignored.
        if (checkObject(event))
            if (checkObject(event.getData())) {
                Object obj = event.getData();
                if (obj instanceof String) {
                    String eventMsg = (String) obj;
                    if ("ALiPaySuccess".equals(eventMsg)) { //来自支付宝
                        showSuccess();
                    } else if ("YuESuccess".equals(eventMsg)) { //来自余额
                        showSuccess();
                    } else if ("GouWuKaSuccess".equals(eventMsg)) {
                        showSuccess();
                    }
                } else if (obj instanceof WeiXin) { //来自微信
                    WeiXin weiXin = (WeiXin) obj;
                    // Only type 3 with error code 0 counts as success; other WeiXin results leave
                    // the screen open.
                    if (weiXin.getType() == 3) {
                        if (weiXin.getErrCode() == 0) { //支付成功
                            showSuccess();
                        }
                    }
                }
            }
    }

    /**
     * 加入成功，通知刷新UI并提示
     */
    private void showSuccess() {
        // Broadcasts the group id with join state 1 so listeners on the event bus can update that
        // group's state.
        CommonEvent commonEvent = new CommonEvent();
        NiuQuanOperateBean niuQuanOperateBean = new NiuQuanOperateBean();
        niuQuanOperateBean.setGroupID(mGroupId);
        niuQuanOperateBean.setJoinState(1);
        commonEvent.setData(niuQuanOperateBean);
        EventUtil.sendEvent(commonEvent);
        // The activity closes only when the notice dialog's button is clicked.
        DialogUtil.showNoticeDialog(this, "支付成功，您已加入该牛圈", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must use ShangPinPayActivity's request code, be RESULT_OK and carry an
        // intent; otherwise the previous card state is kept.
        if (requestCode == ShangPinPayActivity.sRequestCode
                && resultCode == Activity.RESULT_OK
                && checkObject(data)) {//从购物卡来的
            // A missing extra gives -1, which initShopCard treats as no usable card.
            mShopCardId = data.getIntExtra("shopCardId", -1);
            mCardPrice = data.getIntExtra("cardPrice", -1);
            initShopCard();
        }
    }

    private void initShopCard() {
        // For example, with a group price of 5000, a card worth 3000 shows "- " plus its own
        // formatted value and is marked as not covering the price, while a card worth 8000 shows
        // the group price and is marked as covering it.
        if (mShopCardId > 0 && mCardPrice > 0) { //这张卡可用
            if (mCardPrice < mGroupPrice) { //购物卡金额不够
                setText(tv_chuzhika, "- " + parsePrice(mCardPrice));
                mPayNiuQuanDialog.setShopCardId(mShopCardId, false);
            } else { //购物卡金额够
                setText(tv_chuzhika, "- " + parsePrice(mGroupPrice));
                mPayNiuQuanDialog.setShopCardId(mShopCardId, true);
            }
        } else { //这张卡不可用
            // Resets the dialog to no card and restores the prompt to choose one.
            mPayNiuQuanDialog.setShopCardId(-1, false);
            tv_chuzhika.setText("去选择");
        }
    }
}

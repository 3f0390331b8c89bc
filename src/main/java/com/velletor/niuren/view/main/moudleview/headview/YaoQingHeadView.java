/*
 * Header for an invitation page. setData spreads the invite code over four boxes, fills the
 * reward, validity, rule and poster views, chooses between the invited and go-invite views, and
 * builds the ShareDialog that the share button opens. onClick uses the mShareDialog built in
 * setData, so setData must run before the share button is tapped. Sharing also needs a phone
 * number from LoginUtil.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.custom.ShareDialog;

import java.util.List;

public class YaoQingHeadView extends BaseCustomView implements View.OnClickListener{

    @BindView(R.id.tv_code_first)
    TextView tv_code_first;
    @BindView(R.id.tv_code_second)
    TextView tv_code_second;
    @BindView(R.id.tv_code_third)
    TextView tv_code_third;
    @BindView(R.id.tv_code_fourth)
    TextView tv_code_fourth;
    @BindView(R.id.tv_invitecoin)
    TextView tv_invitecoin;             //邀请获得牛币
    @BindView(R.id.tv_validtime)
    TextView tv_validtime;              //优惠码有效时间
    @BindView(R.id.tv_activityrule)
    TextView tv_activityrule;           //邀请奖励规则
    @BindView(R.id.iv_inviter_img)
    ImageView iv_inviter_img;                // 海报图片
    @BindView(R.id.tv_yiyaoqing)
    TextView tv_yiyaoqing;
    @BindView(R.id.tv_quyaoqing)
    TextView tv_quyaoqing;

    private Activity mActivity;
    private String mYaoQingCode;
    private ShareDialog mShareDialog;

    public YaoQingHeadView(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_yaoqing;
    }

    @Override
    protected void initView() {
        // tv_share has no bound field, so its listener is set here by ID and routed to onClick.
        findViewById(R.id.tv_share).setOnClickListener(this);
    }

    /**
     * 设置 头部 页面 需要的 数据
     * @param code              邀请码，逐位显示在 TextView 中
     * @param inviteCoin        邀请成功 奖励的 牛币
     * @param validTime         有效期
     * @param activityRule      活动规则
     * @param inviterCodeImg    邀请二维码
     * @param userList          已邀请成功的好友，非空时显示已邀请视图，否则显示去邀请视图
     * @param successInviterContent  追加在已邀请提示后的彩色文字
     */
    public void setData(Activity activity, String code, String inviteCoin, String validTime, String activityRule, String inviterCodeImg, List<UserDataBean> userList, String successInviterContent){
        mActivity = activity;
        mYaoQingCode = code;

        // Each box shows one character: code "AB12C" shows A, B, 1 and 2. A two-character code
        // fills only the first two boxes and leaves the rest as they were.
        if(!TextUtils.isEmpty(code)){
            tv_code_first.setText(String.valueOf(code.charAt(0)));
        }
        if (code.length() > 1) tv_code_second.setText(String.valueOf(code.charAt(1)));
        if (code.length() > 2) tv_code_third.setText(String.valueOf(code.charAt(2)));
        if (code.length() > 3) tv_code_fourth.setText(String.valueOf(code.charAt(3)));

        // A new dialog is built on each call. Its title holds the code, its link is BASE_URL plus
        // user/InvitationDetail/ plus the code, and the poster image is passed along.
        mShareDialog = new ShareDialog(mActivity);
        mShareDialog.shareUrl("顶尖牛人邀请码("+code+")", "打开网页填入信息，注册成功迎豪礼", Constants.BASE_URL+"user/InvitationDetail/"+mYaoQingCode, inviterCodeImg, false, null);

        setText(tv_invitecoin, inviteCoin + "牛币");
        setText(tv_validtime, validTime);
        setText(tv_activityrule, activityRule);

        loadImage(iv_inviter_img, inviterCodeImg);

        // setText replaces any earlier text first, so each call appends successInviterContent in
        // red to a fresh prefix rather than to the previous result.
        setText(tv_yiyaoqing, "已邀请成功的好友");
        StringUtil.appendColorText(tv_yiyaoqing, successInviterContent, mContext.getResources().getColor(R.color.color_red_text));
        // Exactly one of the two views is visible: the invited line when checkList accepts
        // userList, otherwise the go-invite view.
        if(checkList(userList)){
            tv_yiyaoqing.setVisibility(VISIBLE);
            tv_quyaoqing.setVisibility(GONE);
        }else{
            tv_yiyaoqing.setVisibility(GONE);
            tv_quyaoqing.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                // Without a phone number from LoginUtil, the dialog is not shown and a toast
                // explains why.
                if (checkString(LoginUtil.getPhone())) {
                    mShareDialog.show();
                } else {
                    ToastUtil.tiShi("您还未设置手机号码");
                }
                break;
        }
    }
}

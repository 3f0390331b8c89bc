/*
 * Bottom share panel for a link, with an extra ll_fahongbao target. Each shareUrl form stores
 * title, description, link and image in fields and calls show() itself, so callers only pick the
 * content. A tap goes through onClick, which checks login (and, for WeChat and QQ, that the app is
 * installed). It then sends the stored fields to the matching platform method, or for ll_fahongbao
 * opens another screen with a chosen link, and closes the panel. onReceiveEvent turns WeChat share
 * results into toasts.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.CommonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.share.QQFriendShareUtil;
import com.velletor.niuren.common.commonutil.share.QQZoneShareUtil;
import com.velletor.niuren.common.commonutil.share.WechatFriendShareUtil;
import com.velletor.niuren.common.commonutil.share.WechatQuanShareUtil;
import com.velletor.niuren.common.commonutil.share.WeiBoShareManager;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.view.customview.BaseBottomDialog;

/**
 * desc: 分享弹出界面
 */

public class ShareShangPinDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Codes for mShareType; both shareUrl forms set TYPE_SHARE_URL, and each platform method
     * switches on these codes.
     */
    public final int TYPE_SHARE_URL = 101;
    public final int TYPE_SHARE_TEXT = 102;
    public final int TYPE_SHARE_PHOTO = 103;

    /**
     * Used for the login check, the QQ utilities and the ll_fahongbao jump.
     */
    private Activity mActivity;

    /**
     * Target whose visibility the five-argument shareUrl sets from shangPinUrl; its tap is handled
     * in onClick.
     */
    private LinearLayout mLlFahongbao;

    //分享类型：url / 文本 / 照片
    private int mShareType;
    //分享标题
    private String mShareTitle;
    //分享内容
    private String mShareDesc;
    //分享url
    private String mShareURL;
    //分享图片url
    private String mShareImg;
    /**
     * Link the ll_fahongbao tap prefers over mShareURL when checkString accepts it. Only the
     * five-argument shareUrl sets it, so a value from an earlier call stays through later
     * four-argument calls.
     */
    private String shangPinUrl;

    /**
     * Built once from the activity and reused for every Weibo share.
     */
    private WeiBoShareManager mWeiBoShareManager;

    public ShareShangPinDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        mWeiBoShareManager = new WeiBoShareManager(activity);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_share_shangpin;
    }



    /**
     * Returns true so the base class registers this dialog for events, which onReceiveEvent
     * handles.
     */
    @Override
    protected boolean isRegisterEventBus()
    {
        return true;
    }

    /**
     * ll_fahongbao is also kept in a field so shareUrl can change its visibility; shareUrl must
     * therefore run after this.
     */
    @Override
    protected void initThis(View root) {

        root.findViewById(R.id.ll_wechat).setOnClickListener(this);
    root.findViewById(R.id.llpengyouquan).setOnClickListener(this);
    root.findViewById(R.id.ll_qq).setOnClickListener(this);
    root.findViewById(R.id.ll_qzone).setOnClickListener(this);
    root.findViewById(R.id.ll_weibo).setOnClickListener(this);
    root.findViewById(R.id.tv_cancle).setOnClickListener(this);
    mLlFahongbao=(LinearLayout)root. findViewById(R.id.ll_fahongbao);
        mLlFahongbao.setOnClickListener(this);
    }

    /**
     * Stores the content as given, with no image fallback, and shows the panel; ll_fahongbao
     * visibility and shangPinUrl are left as they were.
     */
    public void shareUrl(String title,String desc,String url,String img){
        mShareType = TYPE_SHARE_URL;
        mShareTitle = title;
        mShareDesc = desc;
        mShareURL = url;
        mShareImg = img;
        show();
    }

    public void shareUrl(String title, String desc, String url, String img, String shangPinUrl) {
        mShareType = TYPE_SHARE_URL;
        mShareTitle = title;
        mShareDesc = desc;
        mShareURL = url;
        mShareImg = img;
        this.shangPinUrl = shangPinUrl;
        // When checkString(shangPinUrl) is true the target shows. Otherwise INVISIBLE hides it but
        // keeps its place in the layout, so the row does not shift.
        if(checkString(shangPinUrl)){
            mLlFahongbao.setVisibility(View.VISIBLE);
        }else{
            mLlFahongbao.setVisibility(View.INVISIBLE);
        }

        show();
    }

    /**
     * Without login nothing happens and the panel stays open. Otherwise the tapped case runs and
     * the panel is dismissed after the switch, whatever the case did.
     */
    @Override
    public void onClick(View v) {
        if(LoginUtil.isLogin(mActivity)) {
                switch (v.getId()) {
                    case R.id.ll_wechat:
                        // A missing WeChat or QQ app skips the share silently; the dismiss below
                        // still runs.
                        if(CommonUtil.isWxInstall(mContext)){
                            shareWechatFriend();
                        }
                        break;
                    case R.id.tv_cancle:
                        dismiss();
                        break;
                    case R.id.llpengyouquan:
                        if(CommonUtil.isWxInstall(mContext)){
                           shareWechatQuan();
                        }
                        break;
                    case R.id.ll_qq:
                        if(CommonUtil.isQQInstall(mContext)) {
                            shareQQFriend();
                        }
                        break;
                    case R.id.ll_qzone:
                        if(CommonUtil.isQQInstall(mContext)) {
                            shareQQZone();
                        }
                        break;
                    case R.id.ll_weibo:
                            shareWeiBo();
                        break;
                    case R.id.ll_fahongbao:
                        // A fresh CommonExtraData is built per tap. Example: after shareUrl(t, d,
                        // "a", i, "b") with checkString("b") true, the url is "b"; if checkString
                        // returns false, it falls back to mShareURL, "a".
                        CommonExtraData commonExtraData = new CommonExtraData();
                        if (checkString(shangPinUrl)) {
                            commonExtraData.setUrl(shangPinUrl);
                        } else {
                            commonExtraData.setUrl(mShareURL);
                        }
                        JumpUtil.startFaHongBaoActivity(mActivity, commonExtraData);
                        break;
                }
            dismiss();
        }

    }

    /**
     * Weibo handles photo and link types; text matches no case and sends nothing.
     */
    private void shareWeiBo() {
        switch (mShareType) {
            case TYPE_SHARE_PHOTO:
                mWeiBoShareManager.shareImage(mShareImg);
                break;
            case TYPE_SHARE_URL:
                mWeiBoShareManager.shareUrl(mShareTitle, mShareDesc, mShareURL, mShareImg);
                break;
        }
    }

    /**
     * The QQ utilities take mActivity as their first argument, unlike the WeChat ones below.
     */
    private void shareQQZone() {
        switch (mShareType) {
            case TYPE_SHARE_URL:
                QQZoneShareUtil.shareURL(mActivity, mShareTitle, mShareDesc, mShareURL, mShareImg);
                break;
            case TYPE_SHARE_TEXT:
                QQZoneShareUtil.shareText(mActivity, mShareDesc);
                break;
            case TYPE_SHARE_PHOTO:
                QQZoneShareUtil.shareImage(mActivity, mShareImg);
                break;
        }
    }

    private void shareQQFriend() {
        switch (mShareType) {
            case TYPE_SHARE_URL:
                QQFriendShareUtil.shareURL(mActivity, mShareTitle, mShareDesc, mShareURL, mShareImg);
                break;
            case TYPE_SHARE_TEXT:
                QQFriendShareUtil.shareText(mActivity, mShareDesc);
                break;
            case TYPE_SHARE_PHOTO:
                QQFriendShareUtil.shareImage(mActivity,mShareImg);
                break;
        }
    }

    /**
     * Same type switch as shareWechatFriend; this panel has no mini-program type.
     */
    private void shareWechatQuan() {
        switch (mShareType) {
            case TYPE_SHARE_URL:
                WechatQuanShareUtil.shareURL(mShareTitle, mShareDesc, mShareURL, mShareImg);
                break;
            case TYPE_SHARE_TEXT:
                WechatQuanShareUtil.shareText(mShareDesc);
                break;
            case TYPE_SHARE_PHOTO:
                WechatQuanShareUtil.shareImage(mShareImg);
                break;
        }
    }

    private void shareWechatFriend() {
        switch (mShareType) {
            case TYPE_SHARE_URL:
                WechatFriendShareUtil.shareURL(mShareTitle, mShareDesc, mShareURL, mShareImg);
                break;
            case TYPE_SHARE_TEXT:
                WechatFriendShareUtil.shareText(mShareDesc);
                break;
            case TYPE_SHARE_PHOTO:
                WechatFriendShareUtil.shareImage(mShareImg);
                break;
        }
    }

    /**
     * Ignores events without a WeiXin payload. Of the rest, only the matching type and the three
     * listed codes give a toast: warning for denied and cancelled, success for OK.
     */
    @Override
    public void onReceiveEvent(CommonEvent event)
    {
        if (event != null)
        {
            Object data = event.getData();
            if (data != null && data instanceof WeiXin)
            {
                WeiXin weixin = (WeiXin) data;
                // type 2: share result from WeChat
                if (weixin.getType() == 2)
                {
                    switch (weixin.getErrCode())
                    {
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            ToastUtil.jingGao("分享被拒");
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            ToastUtil.jingGao("分享取消");
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            ToastUtil.success("分享成功");
                            break;
                    }
                }
            }
        }
    }
}

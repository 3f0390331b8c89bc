/*
 * Bottom share panel that shares one piece of content to several targets. The caller first picks
 * the content with one of the shareUrl, shareUrlOnLyWechat, shareXiaoChengXu, shareText or
 * shareImg setters. These store the type, title, description, link and image in fields, and some
 * of them hide or relabel targets. A tap then goes through onClick, which checks login (and, for
 * WeChat and QQ, that the app is installed), passes the stored fields to the matching platform
 * method and closes the panel. Each platform method switches on mShareType and sends only the
 * fields that type needs. onReceiveEvent turns WeChat share results into toasts.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ShareDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Codes kept in mShareType; each platform method switches on them, and a code with no case in
     * a method makes that target send nothing.
     */
    public final int TYPE_SHARE_URL = 101;
    public final int TYPE_SHARE_TEXT = 102;
    public final int TYPE_SHARE_PHOTO = 103;
    public final int TYPE_SHARE_XIAOCHENGXU = 104;

    /**
     * Used for the login check and the QQ share calls; shareText replaces it with its own
     * argument.
     */
    private Activity mActivity;

    /**
     * Holds the ll_niuquan target, assigned in initThis; the six-argument shareUrl shows or
     * removes it.
     */
    private LinearLayout mLlNiuquan;

    //分享类型：url / 文本 / 照片
    private int mShareType;
    // 分享标题
    private String mShareTitle;
    //分享内容
    private String mShareDesc;
    //分享url
    private String mShareURL;
    //分享图片url
    private String mShareImg;
    /**
     * Second link, sent only on the TYPE_SHARE_XIAOCHENGXU branches of the two WeChat methods.
     */
    private String webpageUrl;

    private CommonExtraData commonExtraData;

    /**
     * Built once from the activity and reused for every Weibo share.
     */
    private WeiBoShareManager mWeiBoShareManager;

    public ShareDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        mWeiBoShareManager = new WeiBoShareManager(activity);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_share;
    }

    private LinearLayout ll_weibo;

    /**
     * Icon and label of the ll_qq slot, kept so shareUrlOnLyWechat can relabel that slot.
     */
    private ImageView iv_qq;
    private TextView tv_qq;

    /**
     * Returns true so the base class registers this dialog for events, which onReceiveEvent then
     * handles.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Routes every target, cancel included, to onClick and caches the views the setters change
     * later; any setter that touches views must run after this.
     */
    @Override
    protected void initThis(View root) {

        root.findViewById(R.id.ll_wechat).setOnClickListener(this);
        root.findViewById(R.id.llpengyouquan).setOnClickListener(this);
        root.findViewById(R.id.ll_qq).setOnClickListener(this);
        root.findViewById(R.id.ll_qzone).setOnClickListener(this);
        root.findViewById(R.id.ll_niuquan).setOnClickListener(this);
        root.findViewById(R.id.ll_weibo).setOnClickListener(this);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        mLlNiuquan = (LinearLayout) root.findViewById(R.id.ll_niuquan);
        ll_weibo = root.findViewById(R.id.ll_weibo);
        iv_qq = root.findViewById(R.id.iv_qq);
        tv_qq = root.findViewById(R.id.tv_qq);
    }

    /**
     * Full link share: stores the fields and shows ll_niuquan only when showNiuRen is true;
     * mLlNiuquan is assigned in initThis, so call this after the views exist.
     */
    public void shareUrl(String title, String desc, String url, String img, boolean showNiuRen, CommonExtraData commonExtraData) {
        mShareType = TYPE_SHARE_URL;
        mShareTitle = title;
        mShareDesc = desc;
        mShareURL = url;
        mShareImg = img;
        // TextUtils.isEmpty is true for null and for zero length, so both get the fixed default
        // image.
        if (TextUtils.isEmpty(mShareImg)) {
            mShareImg = "https://assets.example/user/20180610/crop_mmexport1528009015718.jpg";
        }
        this.commonExtraData = commonExtraData;
        mLlNiuquan.setVisibility(showNiuRen ? View.VISIBLE : View.GONE);

    }

    /**
     * Link share that hides the ll_second row and relabels the ll_qq slot; unlike the six-argument
     * shareUrl, it leaves the ll_niuquan visibility as it was.
     */
    public void shareUrlOnLyWechat(String title, String desc, String url, String img) {
        mShareType = TYPE_SHARE_URL;
        mShareTitle = title;
        mShareDesc = desc;
        mShareURL = url;
        mShareImg = img;
        if (TextUtils.isEmpty(mShareImg)) {
            mShareImg = "https://assets.example/user/20180610/crop_mmexport1528009015718.jpg";
        }
        findViewById(R.id.ll_second).setVisibility(View.GONE);
        iv_qq.setImageResource(R.drawable.share_haoyou);
        tv_qq.setText("好友");
        // Replaces the listener set in initThis, so this slot now calls shareNiuQuan and closes
        // without the login and QQ-installed checks that onClick applies.
        findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareNiuQuan();
                dismiss();
            }
        });
    }

    /**
     * Mini-program share; only the WeChat friend and moments methods have a branch for this type.
     * The ll_qq slot is made INVISIBLE, keeping its space in the row, and ll_second is removed.
     */
    public void shareXiaoChengXu(String title, String desc, String url, String webpageUrl, String img) {
        mShareType = TYPE_SHARE_XIAOCHENGXU;
        mShareTitle = title;
        mShareDesc = desc;
        mShareURL = url;
        this.webpageUrl = webpageUrl;
        mShareImg = img;
        if (TextUtils.isEmpty(mShareImg)) {
            mShareImg = "https://assets.example/user/20180610/crop_mmexport1528009015718.jpg";
        }
        findViewById(R.id.ll_qq).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_second).setVisibility(View.GONE);
    }

    /**
     * Same fields as the six-argument form but touches no views, so ll_niuquan keeps its current
     * visibility.
     */
    public void shareUrl(String title, String desc, String url, String img) {
        mShareType = TYPE_SHARE_URL;
        mShareTitle = title;
        mShareDesc = desc;
        mShareURL = url;
        mShareImg = img;
        if (TextUtils.isEmpty(mShareImg)) {
            mShareImg = "https://assets.example/user/20180610/crop_mmexport1528009015718.jpg";
        }
    }

    /**
     * Leaves mShareImg as it was, with no default fallback, so an earlier image or null reaches
     * the share utilities.
     */
    public void shareUrl(String title, String desc, String url) {
        mShareType = TYPE_SHARE_URL;
        mShareTitle = title;
        mShareDesc = desc;
        mShareURL = url;
    }

    /**
     * Text goes only into mShareDesc; title, link and image keep earlier values. Weibo has no text
     * branch, so a Weibo tap sends nothing for this type.
     */
    public void shareText(Activity activity, String text) {
        mShareType = TYPE_SHARE_TEXT;
        mActivity = activity;
        mShareDesc = text;
    }

    /**
     * Image share: only the image URL is stored, and the ll_qq slot and the ll_second row are
     * hidden.
     */
    public void shareImg(String url) {
        mShareType = TYPE_SHARE_PHOTO;
        mShareImg = url;
        findViewById(R.id.ll_qq).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_second).setVisibility(View.GONE);
    }

    /**
     * When LoginUtil.isLogin returns false nothing runs, not even cancel, and the panel stays
     * open.
     */
    @Override
    public void onClick(View v) {
        if (LoginUtil.isLogin(mActivity)) {
            switch (v.getId()) {
                case R.id.ll_wechat:
                    // If WeChat or QQ is missing, the share is skipped silently, but the dismiss
                    // after the switch still closes the panel.
                    if (CommonUtil.isWxInstall(mContext)) {
                        shareWechatFriend();
                    }
                    break;
                case R.id.tv_cancle:
                    dismiss();
                    break;
                case R.id.ll_niuquan:
                    shareNiuQuan();
                    break;
                case R.id.llpengyouquan:
                    if (CommonUtil.isWxInstall(mContext)) {
                        shareWechatQuan();
                    }
                    break;
                case R.id.ll_qq:
                    if (CommonUtil.isQQInstall(mContext)) {
                        shareQQFriend();
                    }
                    break;
                case R.id.ll_qzone:
                    if (CommonUtil.isQQInstall(mContext)) {
                        shareQQZone();
                    }
                    break;
                case R.id.ll_weibo:
                    shareWeiBo();
                    break;
            }
            dismiss();
        }

    }

    /**
     * Opens the chat forward screen through JumpUtil with the fixed code 4. Descriptions over 30
     * characters are cut. mShareDesc must be non-null, since length() is called on it.
     */
    private void shareNiuQuan() {
        if (mShareDesc.length() > 30) {
            String substring = mShareDesc.substring(0, 30);

            // Example: a 45-character description becomes its first 30 characters plus "...", 33
            // characters in all; one of exactly 30 characters is sent whole.
            JumpUtil.startChatLinkZhuanFa(mContext, 4, mShareTitle, substring + "...", mShareImg, mShareURL);
        } else {
            JumpUtil.startChatLinkZhuanFa(mContext, 4, mShareTitle, mShareDesc, mShareImg, mShareURL);
        }
    }

    /**
     * Only photo and link types reach the Weibo manager; text and mini-program types match no case
     * and send nothing.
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
                QQFriendShareUtil.shareImage(mActivity, mShareImg);
                break;
        }
    }

    /**
     * This method and shareWechatFriend are the only platform methods with a mini-program branch,
     * which also sends webpageUrl.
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
            case TYPE_SHARE_XIAOCHENGXU:
                WechatQuanShareUtil.shareXiaoChengXu(mShareTitle, mShareDesc, mShareURL, webpageUrl, mShareImg);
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
            case TYPE_SHARE_XIAOCHENGXU:
                WechatFriendShareUtil.shareXiaoChengXu(mShareTitle, mShareDesc, mShareURL, webpageUrl, mShareImg);
                break;
        }
    }

    /**
     * Ignores events without a WeiXin payload. Error codes other than denied, cancelled and OK
     * show no toast.
     */
    @Override
    public void onReceiveEvent(CommonEvent event) {
        if (event != null) {
            Object data = event.getData();
            if (data != null && data instanceof WeiXin) {
                WeiXin weixin = (WeiXin) data;
                // type 2: share result from WeChat
                if (weixin.getType() == 2) {
                    // Denied and cancelled use the warning toast; OK uses the success toast.
                    switch (weixin.getErrCode()) {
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

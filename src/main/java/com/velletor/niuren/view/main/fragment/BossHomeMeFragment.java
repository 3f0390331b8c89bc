/*
 * Builds the boss-side "me" screen: on every resume it re-fetches the user's profile and unread
 * message count and redraws the header, bond, level, verification and QianDao views from them.
 * Most click handlers hand off to JumpUtil, some passing a fresh CommonExtraData and others the
 * shared mCommonExtraData inherited from BaseFragment. Opening the message center is gated by a
 * runtime permission check through EasyPermissions. The fields isQianDao and unreadCount carry
 * state between a request's callback and the methods that paint the views.
 */
package com.velletor.niuren.view.main.fragment;

import android.Manifest;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.UserBondEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.request.client.UserSignRequestVo;
import com.velletor.niuren.model.network.response.GetMessageCountResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.toolview.QianDaoDialog;
import com.velletor.niuren.view.main.activity.MainActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BossHomeMeFragment extends BaseFragment {


    static final int BASIC_PERMISSION = 1001;
    @BindView(R.id.iv_user_icon)
    ImageView iv_user_icon;
    @BindView(R.id.tv_baozhengjin)
    TextView tv_baozhengjin;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_xinyong)
    TextView tv_xinyong;
    @BindView(R.id.tv_qiandao)
    TextView tv_qiandao;
    @BindView(R.id.tv_user_renzheng)
    TextView tv_user_renzheng;
    @BindView(R.id.iv_message_center)
    ImageView iv_message_center;


    @Override
    protected boolean isNeedNetwork() {

        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_boss_home_me, container, false);
    }

    @Override
    protected void initThis() {
        setShowProgress(false);
    }


    @OnClick(R.id.iv_setting)
    public void startSettingActivity() {
        JumpUtil.startSettingActivity(mContext);
    }

    /**
     * 通知中心
     */
    @OnClick(R.id.iv_message_center)
    public void startMessageCenterActivity() {
        // The jump does not happen here directly; it goes through the permission check below.
        getPermission();
    }

    /**
     * Jumps to the message center only when every permission in perms is already held; otherwise
     * it asks for all six with BASIC_PERMISSION, and the annotation makes EasyPermissions re-run
     * this method once all are granted, which completes the jump without a second tap.
     */
    @AfterPermissionGranted(BASIC_PERMISSION)
    private void getPermission() {
        final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            JumpUtil.startCommonFragmentActivity(mContext, "通知中心", MessageCenterFragment.class);

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.chengxuquanxian),
                    BASIC_PERMISSION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Forwarding the result to EasyPermissions is what triggers the
            // @AfterPermissionGranted re-call; any exception it throws is caught and only its
            // stack trace printed.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 官方客服
     */
    @OnClick(R.id.ll_service)
    public void GuanFangKeFuActivity() {
        JumpUtil.startGuanFangKeFuActivity(mContext);
    }

    /**
     * 金牛圈
     */
    @OnClick(R.id.ll_jin_niuquan)
    public void startNiuQuanDetailActivity() {
        JumpUtil.startMyNiuQuanListActivity(mContext);
    }

    /**
     * 邀请活动
     */
    @OnClick(R.id.ll_yaoqing)
    public void startYaoQingActivity() {
        JumpUtil.startYaoQingActivity(mContext);
    }

    /**
     * 我的店铺
     */
    @OnClick(R.id.ll_dianpu)
    public void startDianPuActivity() {
        // A new CommonExtraData carrying only the current user's id, so nothing set on
        // mCommonExtraData by other handlers leaks into this jump.
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setUserID(LoginUtil.getUid());
        JumpUtil.startDianPuActivity(mContext, commonExtraData);
    }

    @OnClick(R.id.ll_luyan)
    public void startLuYanActivity() {
        // These setters change the shared mCommonExtraData, so ShowTitle false and FromClass stay
        // set on it for later handlers that pass the same object, such as startDianPingActivity.
        mCommonExtraData.setShowTitle(false);
        mCommonExtraData.setFromClass("BossHomeMeFragment");
        JumpUtil.startCommonFragmentActivity(mContext, getString(R.string.wodeluyan), LuYanFragment.class, mCommonExtraData);
    }

    /**
     * 保障金
     */
    @OnClick(R.id.tv_baozhengjin)
    public void startBaoZhangJinActivity() {
        // Levels are read from LoginUtil at tap time, so they reflect whatever refreshData last
        // saved with saveUserData.
        mCommonExtraData.setBondLevel(LoginUtil.getBondLevel());
        mCommonExtraData.setMaxLevel(LoginUtil.getMaxBondLevel());
        JumpUtil.startBaoZhangJin(mContext, mCommonExtraData);
    }

    /**
     * 点评
     */
    @OnClick(R.id.ll_dianping)
    public void startDianPingActivity() {
        JumpUtil.startDianPingActivity(mContext, mCommonExtraData);
    }

    /**
     * 钱包
     */
    @OnClick(R.id.ll_qianbao)
    public void startQianBaoActivity() {
        JumpUtil.startQianBaoActivity(mContext);
    }


    /**
     * 资源克中心
     */
    @OnClick(R.id.ll_ziyuanke)
    public void startZiYuanKeZhongXinActivity() {
        JumpUtil.startZiYuanKeZhongXinActivity(mContext);
    }

    /**
     * 账单
     */
    @OnClick(R.id.ll_jiesuan)
    public void startZhangDanActivity() {
        JumpUtil.startZhangDanActivity(mContext);
    }

    /**
     * 详情
     */
    @OnClick(R.id.tv_chakan_zhuye)
    public void startNiuRenDetailActivity() {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setUserID(LoginUtil.getUid());
        JumpUtil.startNiuRenDetailActivity(mContext, commonExtraData);

    }

    /**
     * 用户信息
     */
    @OnClick(R.id.ll_user_root)
    public void startEditUserInfoActivity() {
        JumpUtil.startEditUserInfoActivity(mContext, new CommonExtraData().setBusinessType("boss"));
    }

    /**
     * Local copy of today's QianDao state: set true when user/userSign succeeds, then overwritten
     * from getToDaySignState once refreshData's reply reaches applyData.
     */
    private boolean isQianDao = false;

    /**
     * 签到
     */
    @OnClick(R.id.tv_qiandao)
    public void requestQianDao() {
        final UserSignRequestVo userSignRequestVo = new UserSignRequestVo();
        // On success the flag is set and user info re-fetched, and applyData then repaints the
        // button from the server's value; on failure nothing changes.
        getData("user/userSign", getNetWorkManager().userSign(getParmasMap(userSignRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    isQianDao = true;
                    refreshData();
                }
            }
        });
    }

    /**
     * Shows the dialog and dismisses it after 1000 ms, posting the dismissal through
     * iv_user_icon's message queue.
     */
    private void showQianDao(String msg) {
        final QianDaoDialog qianDaoDialog = new QianDaoDialog(mContext, msg);
        qianDaoDialog.show();
        iv_user_icon.postDelayed(new Runnable() {
            @Override
            public void run() {
                qianDaoDialog.dismiss();
            }
        }, 1 * 1000);
    }

    @OnClick(R.id.ll_to_client)
    public void toClient() {
        ((MainActivity) getActivity()).toClient();
    }

    public void refreshData() {
        // Skipped entirely while mPresenter is null, leaving the views as they are.
        if (mPresenter != null) {
            UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
            getData("user/userInfo", getNetWorkManager().userInfo(getParmasMap(userInfoRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    final UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                    final UserDataBean userDataBean = userDataResponseVo.getData();
                    // The bean is saved through LoginUtil before it is painted, so LoginUtil
                    // getters used by click handlers, such as getBondLevel, see the new values.
                    LoginUtil.saveUserData(userDataBean);

                    applyData(userDataBean);

                }
            });
        }
    }

    /**
     * Paints every profile view from one bean; a null bean leaves all of them unchanged.
     */
    private void applyData(UserDataBean userDataBean) {
        if (userDataBean != null) {
            // Only the value 1 counts as done today; 0 or any other value shows the not-done text
            // and background.
            isQianDao = userDataBean.getToDaySignState() == 1; //用户今日是否已签到
            refreshQianDaoText();
            ImgLoader.loadCircleImage(mContext, iv_user_icon, userDataBean.getHeadImg());
            StringUtil.setUserNickName(tv_name, userDataBean);
            StringUtil.appendSexImageSpan(tv_name, userDataBean.getSex());
            // Appended after setUserNickName, so the sex image, a space and the beizhu image
            // follow the name in that order.
            tv_name.append(" ");
            StringUtil.appendImageSpan(tv_name,R.drawable.beizhu);

            int authState = userDataBean.getAuthState();
            // 0, 1 and 2 each pick a status text and only 1 adds the shiming drawable; any other
            // value keeps the text the view already had, and the appends below still run.
            switch (authState) {

                case 0:
                    tv_baozhengjin.setText(R.string.weirenzheng);
                    break;

                case 1:
                    tv_baozhengjin.setText(R.string.renzheng_tongguo);
                    StringUtil.setDrawableLeft(tv_baozhengjin, getResources().getDrawable(R.drawable.shiming));
                    break;
                case 2:
                    tv_baozhengjin.setText(R.string.weitongguo);

                    break;
                default:
                    break;

            }
            // The bond line is built as status, two spaces, the label, then the amount from
            // parsePrice, which is added only when checkObject accepts userBond.
            tv_baozhengjin.append("  ");

            tv_baozhengjin.append(getString(R.string.xinyongbaozhengjin_kong));
            UserBondEntity userBond = userDataBean.getUserBond();
            if (checkObject(userBond)) {
                tv_baozhengjin.append(parsePrice(userBond.getBondMoney()));
            }
            // setText resets the view before setUserLevel adds the level to it.
            tv_xinyong.setText(R.string.xinyong);
            StringUtil.setUserLevel(tv_xinyong, userDataBean);
            // AuditState 1 installs a listener that does nothing, replacing any listener set by
            // the else branch on an earlier refresh, so a verified user's tap no longer opens the
            // ZhuanYeRenZheng screen.
            if (userDataBean.getAuditState() == 1) {
                StringUtil.setDrawableLeft(tv_user_renzheng, getResources().getDrawable(R.drawable.renzheng));
                setText(tv_user_renzheng, getString(R.string.zhiye_yirenzheng));
                tv_user_renzheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            } else {
                StringUtil.setDrawableLeft(tv_user_renzheng, getResources().getDrawable(R.drawable.weirenzheng));
                setText(tv_user_renzheng, getString(R.string.zhiye_weirenzheng));
                tv_user_renzheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        JumpUtil.startZhuanYeRenZhengActivity(mContext);
                    }
                });



            }

        }

    }

    private void refreshQianDaoText() {
        // Picks text and background together, e.g. true gives yiqiandao with qiandao, false gives
        // qiandao with qiandao0.
        if (isQianDao) {
            tv_qiandao.setText(R.string.yiqiandao);
            tv_qiandao.setBackgroundResource(R.drawable.qiandao);
        } else {
            tv_qiandao.setText(R.string.qiandao);
            tv_qiandao.setBackgroundResource(R.drawable.qiandao0);
        }

    }

    /**
     * Unread messages counted by the latest getMessageCount reply; initMessageImage reads it.
     */
    private int unreadCount = 0;

    public void refreshUnRead() {
        // Reset before the request because the callback adds to the value, so a previous refresh's
        // count is not counted twice.
        unreadCount = 0;
        initTongZhiUnRead();

    }

    private void initTongZhiUnRead() {
        // A separate IBasePresenter is created on each call, so this request runs even when
        // refreshData is skipped because mPresenter is null.
        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("system/getMessageCount", NetworkManager.getInstance().
                getMessageCount(iBasePresenter.getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                final GetMessageCountResponseVo getMessageCountResponseVo = JsonUtil.response2Bean(responseVo, GetMessageCountResponseVo.class);
                final GetMessageCountResponseVo.DataBean data = getMessageCountResponseVo.getData();
                // When checkObject rejects data, the count and the icon are left as they were.
                if (checkObject(data)) {
                    unreadCount += data.getNotReadCount();
                    initMessageImage();
                }
            }
        });
    }

    /**
     * 消息中心提示
     */
    private void initMessageImage() {
        // For example, a notReadCount of 3 shows message1, while 0 shows message.
        if (unreadCount > 0) {
            iv_message_center.setImageResource(R.drawable.message1);
        } else {
            iv_message_center.setImageResource(R.drawable.message);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-runs both fetches on each resume, so edits made on screens opened from here show up
        // on return.
        goldWork();
    }

    public void goldWork() {

        // Nothing happens outside isInNiuRen; the profile needs a user ticket, but the unread
        // count is requested with or without one.
        if (LoginUtil.isInNiuRen()) {
            if (LoginUtil.hasUserTicket(mContext))
                refreshData();
            refreshUnRead();
        }

    }




}

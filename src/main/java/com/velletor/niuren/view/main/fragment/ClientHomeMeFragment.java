/*
 * Shows the logged-in user's profile summary and a set of navigation shortcuts. On each resume,
 * goldWork checks for a user ticket. It then refetches user info through refreshData, unless
 * LoginUtil.isInNiuRen is true, and always re-queries the unread message count to choose the
 * message-center icon. refreshData saves the returned bean with LoginUtil.saveUserData and hands
 * it to applyData, which sets the isQianDao flag that the tv_qiandao click handler reads to decide
 * between sending "user/userSign" and showing a toast. Opening the message center goes through an
 * EasyPermissions check, which depends on onRequestPermissionsResult forwarding the results.
 */
package com.velletor.niuren.view.main.fragment;

import android.Manifest;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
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

public class ClientHomeMeFragment extends BaseFragment {

    @BindView(R.id.tv_dianping_count)
    TextView tv_dianping_count;

    @BindView(R.id.tv_niubi_count)
    TextView tv_niubi_count;

    @BindView(R.id.tv_ziyuanke_count)
    TextView tv_ziyuanke_count;

    @BindView(R.id.tv_qianbao_count)
    TextView tv_qianbao_count;

    @BindView(R.id.iv_user_icon)
    ImageView iv_user_icon;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_shiming)
    TextView tv_shiming;

    @BindView(R.id.tv_qiandao)
    TextView tv_qiandao;

    @BindView(R.id.tv_xinyong)
    TextView tv_xinyong;

    @BindView(R.id.tv_to_boss)
    TextView tv_to_boss;

    @BindView(R.id.ll_to_boss)
    LinearLayout ll_to_boss;

    @BindView(R.id.ll_ziyuanke)
    LinearLayout ll_ziyuanke;

    @BindView(R.id.ll_qianbao)
    LinearLayout ll_qianbao;

    @BindView(R.id.iv_chengwei_niuren)
    ImageView iv_chengwei_niuren;

    @BindView(R.id.iv_message_center)
    ImageView iv_message_center;


    /**
     * Mirrors the server's today-sign state. applyData sets it from getToDaySignState(), and it is
     * forced true after a successful user/userSign response. A tap on tv_qiandao sends a new
     * request only while it is false.
     */
    private boolean isQianDao;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_me_client, container, false);
    }

    @Override
    protected void initThis() {
        setShowProgress(false);
        // Loads a fixed remote image into iv_chengwei_niuren; a click on that view opens
        // startMyShiJianZhouActivity in onViewClick.
        loadImage(iv_chengwei_niuren,"https://cdn.example/system/adv/12.jpg");
    }

    /**
     * Requests "user/userInfo" and, in the listener, saves the bean with LoginUtil.saveUserData
     * before applyData renders it. Nothing happens when mPresenter is null. It is called from
     * onLogin, from goldWork and after a user/userSign response.
     */
    public void refreshData() {
        if (mPresenter != null) {

            UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
            getData("user/userInfo", getNetWorkManager().userInfo(getParmasMap(userInfoRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    UserDataResponseVo userDataResponseVo = (UserDataResponseVo) JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                    UserDataBean userDataBean = userDataResponseVo.getData();
                    LoginUtil.saveUserData(userDataBean);
                    applyData(userDataBean);
                }
            });
        }

    }

    @Override
    protected void onLogin(UserDataBean userDataBean) {
        refreshData();
    }

    /**
     * Renders all profile fields; a null bean leaves every view as it was. Counts become strings
     * by concatenation with "", so coin 25 shows as "25".
     */
    private void applyData(UserDataBean userDataBean) {
      if (userDataBean != null) {
          // Only state 1 sets the flag; 0 or any other value clears it. The button is redrawn at
          // once to match.
          isQianDao = userDataBean.getToDaySignState() == 1;
          refreshQianDaoText();

          ImgLoader.loadCircleImage(mContext, iv_user_icon, userDataBean.getHeadImg());

          setText(tv_dianping_count, "" + userDataBean.getReviewCount());
          setText(tv_niubi_count, "" + userDataBean.getCoin());
          setText(tv_ziyuanke_count, "" + userDataBean.getOrderCount());
          // The wallet amount goes through parsePrice before display, unlike the plain integer
          // counts above.
          setText(tv_qianbao_count, "" + parsePrice(userDataBean.getWalletAmount()));

          // tv_name is built up piece by piece: the nickname is set first, then each later call
          // appends to it. The order of these calls is therefore the order the parts appear.
          StringUtil.setUserNickName(tv_name, userDataBean);

          // Users for whom LoginUtil.isUserNiuRen() holds get the level from
          // StringUtil.setUserLevel. Others get the level drawable followed by the numeric level
          // and a space, in italic RGB(152,153,54).
          if (LoginUtil.isUserNiuRen()) {
              StringUtil.setUserLevel(tv_name, userDataBean);
          }else {
              StringUtil.appendImageSpan(tv_name, R.drawable.level);
              StringUtil.appendITalicColorText(tv_name, userDataBean.getLevel() + " ", Color.rgb(152, 153, 54));
          }

          StringUtil.appendSexImageSpan(tv_name, userDataBean.getSex());
          tv_name.append(" ");
          StringUtil.appendImageSpan(tv_name, R.drawable.beizhu);


          // Only states 0, 1 and 2 change tv_shiming; any other value keeps its previous text.
          // Only state 1 adds the left drawable.
          switch (userDataBean.getAuthState()) {
              case 0:
                  tv_shiming.setText(R.string.weirenzheng);
                  break;
              case 1:
                  tv_shiming.setText(R.string.renzheng_tongguo);
                  StringUtil.setDrawableLeft(tv_shiming, getResources().getDrawable(R.drawable.shiming));
                  break;

              case 2:
                  tv_shiming.setText(R.string.weitongguo);
                  break;
          }

          tv_xinyong.setText(userDataBean.getUserScore() + "");


          // The ll_to_boss listener is replaced on every applyData, so it follows the latest user
          // type. Type 1 opens startChengWeiNiuRenActivity; any other type casts the host activity
          // to MainActivity and calls toBoss.
          if (1== userDataBean.getUserType()) {
              setText(tv_to_boss, getString(R.string.chengweiniuren));
              setOnClickListener(ll_to_boss, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      JumpUtil.startChengWeiNiuRenActivity(mContext);
                  }
              });
          }else {
              setText(tv_to_boss, getString(R.string.change_niuren));
              setOnClickListener(ll_to_boss, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      ((MainActivity) getActivity()).toBoss();

                  }
              });
          }


      }

    }

    private void refreshQianDaoText() {
        if (isQianDao) {
            tv_qiandao.setText(R.string.yiqiandao);
            tv_qiandao.setBackgroundResource(R.drawable.qiandao);
        }else {
            tv_qiandao.setText(R.string.qiandao);
            tv_qiandao.setBackgroundResource(R.drawable.qiandao0);
        }
    }


    /**
     * A single handler serves all 17 listed ids, and each id has its own case in the switch below.
     */
    @OnClick({R.id.ll_ziyuanke,
            R.id.ll_order,
            R.id.ll_zhangdan,
            R.id.ll_hongbao,
            R.id.ll_qianbao,
            R.id.iv_setting,
            R.id.tv_qiandao,
            R.id.ll_niubi,
            R.id.ll_haoyou,
            R.id.ll_neirong,
            R.id.ll_dianping,
            R.id.ll_user_root,
            R.id.ll_wodefabu,
            R.id.iv_chengwei_niuren,
            R.id.iv_message_center,
            R.id.ll_service,
            R.id.ll_yaoqing})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.ll_user_root:
                // Passes a fresh CommonExtraData with business type "client" instead of the shared
                // mCommonExtraData.
                JumpUtil.startEditUserInfoActivity(mContext, new CommonExtraData().setBusinessType("client"));
                break;
            case R.id.ll_qianbao:
                JumpUtil.startQianBaoActivity(mContext);
                break;
            case R.id.ll_ziyuanke:
                JumpUtil.startZiYuanKeZhongXinActivity(mContext);
                break;
            case R.id.ll_dianping:
                JumpUtil.startDianPingActivity(mContext, mCommonExtraData);
                break;
            case R.id.ll_service:
                JumpUtil.startGuanFangKeFuActivity(mContext);
                break;
            case R.id.iv_setting:
                JumpUtil.startSettingActivity(mContext);
                break;
            case R.id.iv_message_center:
                // The message center opens only through getPermission, which may first show the
                // permission request.
                getPermission();
                break;
            case R.id.tv_qiandao:
               // A request goes out only while isQianDao is false; once it is true, a toast is
               // shown instead.
               if (!isQianDao) {
                 requestQianDao();
               }else {
                   ToastUtil.tiShi(getString(R.string.toady_qiandao_already));
               }

                break;
            case R.id.ll_order:
                JumpUtil.startClientOrderListActivity(mContext, new CommonExtraData());
                break;
            case R.id.ll_niubi:
                JumpUtil.startNiuBiShangChengActivity(mContext);
                break;
            case R.id.iv_chengwei_niuren:
                JumpUtil.startMyShiJianZhouActivity(mContext, mCommonExtraData);
                break;
            case R.id.ll_haoyou:
                JumpUtil.startGuanZhuActivity(mContext);
                break;
            case R.id.ll_wodefabu:
                JumpUtil.startMyFaBuActivity_V2(mContext);
                break;
            case R.id.ll_neirong:
                JumpUtil.startNeiRongActivity(mContext);
                break;
            case R.id.ll_zhangdan:
                JumpUtil.startZhangDanActivity(mContext);
                break;
            case R.id.ll_hongbao:
                JumpUtil.startMyHongBaoListActivity(mContext);
                break;
            case R.id.ll_yaoqing:
                JumpUtil.startYaoQingActivity(mContext);
                break;
        }
    }

    static final int BASIC_PERMISSION = 1001;


    /**
     * When all six permissions are held, the message center opens directly. Otherwise the user is
     * asked with the chengxuquanxian rationale; on a full grant, the annotation re-runs this
     * method, which then takes the first branch.
     */
    @AfterPermissionGranted(BASIC_PERMISSION)
    private void getPermission() {
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION

        };
        if (EasyPermissions.hasPermissions(this.mContext, perms)) {
            JumpUtil.startMessageCenterActivity(mContext);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.chengxuquanxian),
                    BASIC_PERMISSION, perms);
        }
    }

    /**
     * Forwards the results to EasyPermissions so the annotated method can be re-run. Any exception
     * from that call is caught and printed rather than thrown out of the callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends user/userSign and, on response, sets the flag before refetching user info. applyData
     * then recomputes isQianDao from the server's sign state.
     */
    private void requestQianDao() {
        UserSignRequestVo userSignRequestVo = new UserSignRequestVo();
        getData("user/userSign", getNetWorkManager().userSign(getParmasMap(userSignRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                isQianDao = true;
                refreshData();
            }
        });
    }

    /**
     * Shows the dialog with msg and dismisses it 1000 ms later. The delayed Runnable is posted
     * through iv_user_icon, so it runs on the UI thread.
     */
    private void showQianDao(String msg) {

        final QianDaoDialog qianDaoDialog = new QianDaoDialog(mContext, msg);
        qianDaoDialog.show();

        iv_user_icon.postDelayed(new Runnable() {
            @Override
            public void run() {
                qianDaoDialog.dismiss();
            }
        }, 1000);
    }

    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }

    public void refreshUnRead() {
        initTongZhiUnRead();
    }


    /**
     * Uses its own IBasePresenter and the NetworkManager singleton instead of getData. A count
     * above 0 selects message1 and 0 or less selects message. When data fails checkObject, the
     * icon keeps its current image.
     */
    private void initTongZhiUnRead() {
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("system/getMessageCount", NetworkManager.getInstance().getMessageCount(iBasePresenter.getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetMessageCountResponseVo getMessageCountResponseVo = (GetMessageCountResponseVo) JsonUtil.response2Bean(responseVo, GetMessageCountResponseVo.class);
                GetMessageCountResponseVo.DataBean data = getMessageCountResponseVo.getData();
                if (checkObject(data)) {
                    if (data.getNotReadCount() > 0) {
                        iv_message_center.setImageResource(R.drawable.message1);
                    }else {
                        iv_message_center.setImageResource(R.drawable.message);
                    }
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
       goldWork();
    }

    /**
     * Does nothing without a user ticket. Profile data is refetched only when
     * LoginUtil.isInNiuRen() is false, but the unread count is refreshed whenever a ticket exists.
     */
    public void goldWork() {
        if (LoginUtil.hasUserTicket(mContext)) {

            if (!LoginUtil.isInNiuRen()) {
                // 不在牛人首页
                refreshData();
            }
            refreshUnRead();
        }
    }
}

/*
 * Shows a checklist of profile steps (contact phone, module, real-name identity, payment
 * collection and location), each row opening the screen that sets it. Every onResume fetches the
 * account from user/bank/myAccountList, and applyData writes a value and a status label for each
 * step, so edits made on those screens appear on return. The location row passes through a
 * permission check first, and onRequestPermissionsResult hands the results back to EasyPermissions
 * so that selectPOI runs again once access is granted. The publish button calls
 * tenant/promotionLevel and, on success, sends a broadcast and closes the screen; an event-bus
 * message "toBoss" also closes it.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.AccountUserVo;
import com.velletor.niuren.model.bean.entity.BankCardEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.PromotionLevelRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ChengWeiNiuRenActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_phone_finish)
    TextView mTvPhoneFinish;
    @BindView(R.id.tv_mokuai)
    TextView mTvMokuai;
    @BindView(R.id.tv_mokuai_finish)
    TextView mTvMokuaiFinish;
    @BindView(R.id.tv_shenfen)
    TextView mTvShenfen;
    @BindView(R.id.tv_shenfen_finish)
    TextView mTvShenfenFinish;
    @BindView(R.id.tv_shoufukuan)
    TextView mTvShoufukuan;
    @BindView(R.id.tv_shoufukuan_finish)
    TextView mTvShoufukuanFinish;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_dingwei_finish)
    TextView tv_dingwei_finish;
    private static final int REQUEST_CODE_PERMISSION_GPS = 1001;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cheng_wei_niu_ren;
    }

    @Override
    protected void initThis() {

        TopUtil.setTitle(this, R.string.chengweiniuren);

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are looked at: the screen closes when the payload equals "toBoss",
        // and any other event is ignored.
        if (event != null && event.getData() instanceof String) {
            String message = (String) event.getData();
            if (TextUtils.equals("toBoss", message)) finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, and not only on creation, is what updates the step statuses
        // after the user comes back from any of the setup screens opened below.
        requestUserInfo();
    }

    @OnClick({R.id.rl_why, R.id.ll_phone, R.id.ll_mokuai, R.id.ll_shenfen, R.id.ll_shoufukuan, R.id.ll_dingwei, R.id.tv_fabu_fuwu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_why:
                //成为顶尖牛人的益处
                JumpUtil.startCommonWebActivity(ChengWeiNiuRenActivity.this, "https://apis.app.example/system/faq/faqDetail/3");
                break;
            case R.id.ll_phone:
                //联系电话
                mCommonExtraData.setTitle("绑定手机号");
                mCommonExtraData.setBindPhoneType(2);
                JumpUtil.startChangePhoneNumberActivity(ChengWeiNiuRenActivity.this, mCommonExtraData);
                break;
            case R.id.ll_mokuai:
                //选择模块
                JumpUtil.startSelectMoKuaiActivity(ChengWeiNiuRenActivity.this, new CommonExtraData());
                break;
            case R.id.ll_shenfen:
                //身份实名认证
                JumpUtil.startWanShanZhenShiShenFenActivity(ChengWeiNiuRenActivity.this);
                break;
            case R.id.ll_shoufukuan:
                //收款设置
                JumpUtil.startAddPayActivity(ChengWeiNiuRenActivity.this);
                break;
            case R.id.ll_dingwei:
                //定位
                selectPOI();
                break;
            case R.id.tv_fabu_fuwu:
                //立即发布服务
                requestPromotionLevel();
                break;
        }
    }

    /**
     * EasyPermissions calls this again after request code 1001 is granted. Without all three
     * location permissions it requests them with code 1001 and opens no picker yet.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_GPS)
    public void selectPOI() {
        String[] perms = {
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            //有权限则选择位置
            SelectPOIActivity.start(ChengWeiNiuRenActivity.this);
        } else {
            //没有权限则申请定位权限
            EasyPermissions.requestPermissions(this, getString(R.string.kaiqi_dingwei_quanxian),
                    REQUEST_CODE_PERMISSION_GPS, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Walks every result. For each permission that was denied without a rationale to show
            // (for example, after the user chose not to be asked again), a dialog offers to open
            // this app's system settings page, where the permission can be turned on by hand. Two
            // such denials show two dialogs.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        DialogUtil.showConfirmDialog(this, getString(R.string.kaiqi_dingwei_quanxian), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI tells ACTION_APPLICATION_DETAILS_SETTINGS which
                                // app's page to open.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
            // Forwarding to EasyPermissions is what calls the @AfterPermissionGranted method
            // selectPOI once all requested permissions are granted. Because the catch wraps both
            // the loop and this call, an exception thrown in the loop skips it.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestUserInfo() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        // The response is parsed into SimpleResponseVo, and applyData runs only when both the data
        // object and its account info pass checkObject. Otherwise every label keeps what it showed
        // before.
        getData("user/bank/myAccountList", getNetWorkManager().myAccountList(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo userDataResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                SimpleResponseVo.DataBean userDataBean = userDataResponseVo.getData();
                if (checkObject(userDataBean)) {
                    AccountUserVo accountInfo = userDataBean.getAccountInfo();
                    if (checkObject(accountInfo)) applyData(accountInfo);
                }
            }
        });
    }

    private void applyData(AccountUserVo accountInfo) {
        // Phone and module follow the same pattern. With a value, the value is shown and the step
        // is marked done. Without one, only the status label changes to not set, so the value
        // label keeps its previous text.
        String phone = accountInfo.getPhone();
        if (checkString(phone)) {
            setText(mTvPhone, phone);
            setText(mTvPhoneFinish, R.string.yiwancheng);
        } else {
            setText(mTvPhoneFinish, R.string.weishezhi);
        }
        String moduleName = accountInfo.getModuleName();
        if (checkString(moduleName)) {
            setText(mTvMokuai, moduleName);
            setText(mTvMokuaiFinish, R.string.yiwancheng);
        } else {
            setText(mTvMokuaiFinish, R.string.weishezhi);
        }
        String realName = accountInfo.getRealName();
        int authState = accountInfo.getAuthState();
        if (checkString(realName)) setText(mTvShenfen, realName);
        // authState 0, 1 and 2 map to not verified, verified and rejected, and any other number
        // leaves the status label untouched. The real name is shown whatever the state.
        switch (authState) {
            case 0:
                //未认证
                setText(mTvShenfenFinish, R.string.weirenzheng);
                break;
            case 1:
                //已认证
                setText(mTvShenfenFinish, R.string.yirenzheng);
                break;
            case 2:
                //未通过
                setText(mTvShenfenFinish, R.string.weitongguo);
                break;
        }
        int collectMode = accountInfo.getCollectMode();
        List<BankCardEntity> bankCardList = accountInfo.getBankCardList();
        // collectMode picks how the collection line is built. Mode 0 marks both labels not set.
        // Modes 1 and 2 add an account field after a string resource. Modes 3 and 4 search the
        // card list for bankType 1 or 2. Modes 1 to 4 mark the step done even when no matching
        // card is found, and values above 4 change nothing.
        switch (collectMode) {
            case 0:
                //未设置
                setText(mTvShoufukuan, R.string.weishezhi);
                setText(mTvShoufukuanFinish, R.string.weishezhi);
                break;
            case 1:
                //微信
                setText(mTvShoufukuan, getString(R.string.wechat) + accountInfo.getWechatAccountName());
                setText(mTvShoufukuanFinish, R.string.yiwancheng);
                break;
            case 2:
                //支付宝
                setText(mTvShoufukuan, getString(R.string.zhifubao) + accountInfo.getAccountNum());
                setText(mTvShoufukuanFinish, R.string.yiwancheng);
                break;
            case 3:
                //工商银行
                applyBank(bankCardList, 1, "工商银行卡");
                setText(mTvShoufukuanFinish, R.string.yiwancheng);
                break;
            case 4:
                //招商银行
                applyBank(bankCardList, 2, "招商银行卡");
                setText(mTvShoufukuanFinish, R.string.yiwancheng);
                break;
        }
        String address = accountInfo.getAddress();
        // With an address, the line is made visible and filled. Without one, the line is hidden
        // and the status reads not set, so a later refresh can show it again once an address
        // exists.
        if (checkString(address)) {
            visible(tv_address);
            setText(tv_address, address);
            setText(tv_dingwei_finish, R.string.yiwancheng);
        } else {
            gone(tv_address);
            setText(tv_dingwei_finish, R.string.weishezhi);
        }
    }

    /**
     * Scans every card and, for each card whose bankType equals type, overwrites mTvShoufukuan
     * with bankName followed by the card number. With two matching cards, the later one in the
     * list is shown; with no match, the text stays as it was.
     */
    private void applyBank(List<BankCardEntity> bankCardList, int type, String bankName) {
        for (BankCardEntity bankCardEntity : bankCardList) {
            if (checkObject(bankCardEntity)) {
                int bankType = bankCardEntity.getBankType();
                if (type == bankType) setText(mTvShoufukuan,
                        bankName + bankCardEntity.getCardNo());
            }
        }
    }

    private void requestPromotionLevel() {
        PromotionLevelRequestVo promotionLevelRequestVo = new PromotionLevelRequestVo();
        getData("tenant/promotionLevel", getNetWorkManager().promotionLevel(getParmasMap(promotionLevelRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Only a successful response toasts the server message, sends a broadcast with
                // action "BroadcastAction_04" through BroadcastUtil and closes this screen.
                // Otherwise this listener does nothing and the screen stays open.
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    Intent intent = new Intent("BroadcastAction_04");
                    BroadcastUtil.sendBroadcast(intent);
                    finish();
                }
            }
        });
    }
}

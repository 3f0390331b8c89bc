/*
 * Settings screen: setup fills the cache size, the version label, a debug-only section and a
 * fingerprint payment row, and the click annotations wire the other rows. The fingerprint row is
 * shown only when supportFingerprint passes. Its switch state comes from mPayPwdMode, and each
 * toggle sends a mode change request whose reply either flips mPayPwdMode or restores the switch.
 * Logout clears the login, then closes the screen behind a short blocking progress dialog. The
 * debug switch writes directly to a static flag on BaseModel, so its effect reaches beyond this
 * screen.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.CacheCleanUtil;
import com.velletor.niuren.common.commonutil.CheckAppUpdatUtil;
import com.velletor.niuren.common.commonutil.CommonUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.BaseModel;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.ll_debug)
    LinearLayout ll_debug;
    @BindView(R.id.sw_set_print)
    Switch sw_set_print;
    @BindView(R.id.sw_set_finger)
    Switch sw_set_finger;
    @BindView(R.id.ll_set_finger)
    LinearLayout ll_set_finger;

    /**
     * Payment password mode read from LoginUtil. The value 1 is shown as the switch off and any
     * other value as on. It is read once in initZhiWen; after that it is only flipped locally
     * after each successful request, never re-read.
     */
    private int mPayPwdMode;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this,R.string.string_setting);
        setCache();
        initVersion();
        initUrl();
        initZhiWen();
    }

    /**
     * 初始化指纹
     */
    private void initZhiWen() {
        if (supportFingerprint(this)){
            visible(ll_set_finger);
            mPayPwdMode = LoginUtil.getPayPwdMode();
            // The switch is set before the listener is attached, so showing the initial state does
            // not send a request.
            initFingerSwitch();
            sw_set_finger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //请求接口进行设置
                    final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(SettingActivity.this,"正在设置");
                    // Kept so the failure branch can detach this listener and re-attach the same
                    // instance.
                    final CompoundButton.OnCheckedChangeListener fingerListener = this;
                    // Non-cancelable, so the switch cannot be toggled again while a request is
                    // pending.
                    horizontalProgressDialog.setCancelable(false);
                    horizontalProgressDialog.show();
                    SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                    // The request asks for the opposite of the current mode: mode 1 sends "0", and
                    // any other mode sends "1". Example: the switch is off (mode 1), the user
                    // turns it on, and the request carries "0".
                    if (1==mPayPwdMode){
                        simpleRequestVo.setPayPwdMode("0");
                    }else{
                        simpleRequestVo.setPayPwdMode("1");
                    }
                    getData("user/pay/settingPayPwdMode",getNetWorkManager().settingPayPwdMode(getParmasMap(simpleRequestVo)),
                            new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    horizontalProgressDialog.dismiss();
                                    if (responseVo.isSucceed()){
                                        //切换设置
                                        if (1==mPayPwdMode){
                                            mPayPwdMode = 0;
                                        }else{
                                            mPayPwdMode = 1;
                                        }
                                        initFingerSwitch();
                                    }else{
                                        // On failure the switch goes back to the state of the
                                        // unchanged mode while the listener is detached. Otherwise
                                        // the reset would fire onCheckedChanged and send a second
                                        // request.
                                        sw_set_finger.setOnCheckedChangeListener(null);
                                        initFingerSwitch();
                                        sw_set_finger.setOnCheckedChangeListener(fingerListener);
                                    }
                                }
                            });
                }
            });
        }else{
            // When the device check fails the row is hidden and no listener is attached.
            gone(ll_set_finger);
        }

    }

    private void initFingerSwitch(){
        if (1==mPayPwdMode){
            sw_set_finger.setChecked(false);
        }else{
            sw_set_finger.setChecked(true);
        }
    }

    private void initUrl() {
        // Debug builds only: the base URL is shown, and a switch mirrors
        // BaseModel.isPrintResponseJson. Because the flag is static, toggling it changes response
        // printing for the whole process, not just this screen.
        if (Constants.ISDEBUG) {
            visible(ll_debug);
            setText(tv_url,Constants.BASE_URL);
            sw_set_print.setChecked(BaseModel.isPrintResponseJson);
            sw_set_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    BaseModel.isPrintResponseJson = isChecked;
                }
            });
        }else{
            gone(ll_debug);
        }
    }

    private void initVersion() {
        // The label is "V" plus the version name, e.g. version name 2.3.1 shows "V2.3.1". Tapping
        // it runs the update check with this activity.
        setText(tv_version,"V"+ CommonUtil.getVersionName());
        setOnClickListener(tv_version, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckAppUpdatUtil.checkUpdate(SettingActivity.this);
            }
        });
    }

    /**
     * 清理缓存
     */
    @OnClick(R.id.ll_cache)
    public void cleanCache() {
        // The size is recomputed after clearing so the label shows what remains; the toast follows
        // the recompute.
        CacheCleanUtil.clearAllCache(SettingActivity.this);
        setCache();
        ToastUtil.success("缓存已清理");
    }

    /**
     * 注销登录
     */
    @OnClick(R.id.tv_loginOut)
    public void loginOut() {
        DialogUtil.showConfirmDialog(SettingActivity.this, getString(R.string.login_out_notice), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LoginUtil.loginOut();
                // A non-cancelable progress dialog blocks the screen for 1300 ms, then closes it
                // together with the activity. ll_debug only serves as a view to post the delayed
                // task on; it is bound even when the debug section is hidden.
                final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(SettingActivity.this, "正在初始化数据，请稍候");
                horizontalProgressDialog.setCancelable(false);
                horizontalProgressDialog.show();
                ll_debug.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        horizontalProgressDialog.dismiss();
                        finish();
                    }
                }, 1300);
            }
        });
    }

    /**
     * 跳转到账号安全
     */
    @OnClick(R.id.tv_account_safe)
    public void accountSafe() {
        JumpUtil.startAccountSafeActivity(this);
    }



    /**
     * 隐私
     */
    @OnClick(R.id.tv_yinsi)
    public void yinSi() {
        JumpUtil.startCommonOnlyShowTextActivity(this, "", "", false, "5");
    }

    /**
     * 关于牛人
     */
    @OnClick(R.id.tv_about_niuren)
    public void aboutNiuren() {
        JumpUtil.startAboutNiuRenActivity(this);
    }


    private void setCache() {
        // Any exception from the size lookup is printed, and the label keeps its previous text.
        try {
            mTvCache.setText(CacheCleanUtil.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }


    /**
     * 检查设备是否支持指纹功能
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean supportFingerprint(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);
                FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
                if (keyguardManager != null && fingerprintManager!= null && fingerprintManager.isHardwareDetected() && keyguardManager.isKeyguardSecure() && fingerprintManager.hasEnrolledFingerprints()){
                    return true;
                }
                return false;
            }
        }
    }
}

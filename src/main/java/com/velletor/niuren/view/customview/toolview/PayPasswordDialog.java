/*
 * Verifies the pay password, either by fingerprint or through a code-entry pad. show(Activity) is
 * the entry point. With no pay password set, it opens the setup screen instead. With fingerprint
 * support and mode 0, it generates an AndroidKeyStore AES key, builds a cipher and hands it to
 * FingerprintDialogFragment; failures in key or cipher setup and fingerprint errors fall back to
 * showing this dialog's pad. A completed entry is compared with the stored password: a match calls
 * success() and dismisses, and a mismatch offers a retry or the forgotten-password flow.
 */
package com.velletor.niuren.view.customview.toolview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.main.fragment.FingerprintDialogFragment;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class PayPasswordDialog extends Dialog implements View.OnClickListener,
        SecurityCodeView_6.InputCompleteListener {
    /**
     * Alias of the key that initKey generates in AndroidKeyStore and initCipher reads back.
     */
    private static final String DEFAULT_KEY_NAME = "default_key";
    private Context mContext;
    private TextView tv_dialog_title;
    private SecurityCodeView_6 editText;
    /**
     * Set by initKey and read by initCipher. It is left null when key generation throws, which
     * makes initCipher's getKey call fail into its fallback.
     */
    KeyStore keyStore;
    /**
     * Recorded by show(Activity) and used to host the fingerprint fragment.
     */
    private Activity activity;

    /**
     * Receives onDismiss from the overridden dismiss(), and success() after a verified password or
     * fingerprint.
     */
    private PayPasswordDialog.OnDismissListener mOnDismissListener;

    public PayPasswordDialog(@NonNull Context context, PayPasswordDialog.OnDismissListener onDismissListener) {
        super(context, R.style.style_red_pocket);
        this.mContext = context;
        this.mOnDismissListener = onDismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_password);
        // Not cancelable, so back presses and outside taps do not close it; it closes only through
        // the dismiss() calls in this class.
        setCancelable(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        initView();
    }

    /**
     * Runs from onCreate, that is, on the first show. Before that, editText is null, which is why
     * clearEditText and showSelf check it.
     */
    private void initView() {
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        findViewById(R.id.tv_text_sure).setOnClickListener(this);
        editText = (SecurityCodeView_6) findViewById(R.id.edit_security_code);
        editText.setInputCompleteListener(this);
    }

    private void clearEditText() {
        if (editText != null) {
            editText.clearEditText();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm button only hides the keyboard and dismisses, which reports onDismiss
            // without success().
            case R.id.tv_text_sure:
                hideKeyBoard();
                dismiss();
                break;
        }
    }

    public interface OnDismissListener {
        void onDismiss();

        void success();
    }

    @Override
    public void inputComplete() {

        // Called by the code view once its input is complete. The trimmed entry must exactly equal
        // LoginUtil.getPayPwd().
        String mNewPwd = editText.getEditContent().trim();
        String payPwd = LoginUtil.getPayPwd();

        //检测输入是否正确
        if (mNewPwd.equals(payPwd)) {
            // On a match with no listener set, nothing happens and the dialog stays open.
            if (mOnDismissListener != null) {
                hideKeyBoard();
                clearEditText();

                // success() runs before dismiss(), so the listener sees success first and
                // onDismiss second. A progress dialog is then shown on mContext.
                mOnDismissListener.success();
                dismiss();

                new HorizontalProgressDialog(mContext,"正在处理，请稍候").show();
            }
        } else {

            // On a mismatch, the first button clears the pad for another try. The second closes
            // both dialogs, clears the pad and opens mobile-code verification.
            DialogUtil.showConfirmDialog(mContext, "支付密码错误，请重试", "重试", "忘记密码",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearEditText();
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dismiss();
                            clearEditText();

                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setFromClass("CommonPayPasswordActivity"); //设置回跳Activity
                            JumpUtil.startCheckMobileCodeActivity(mContext, commonExtraData);
                        }
                    });
        }
    }

    @Override
    public void inputNotComplete() {

    }


    @Override
    public void deleteContent(boolean isDelete) {

    }

    /**
     * Call this rather than show(): it records the activity and picks the verification route.
     */
    public void show(Activity activity) {
        this.activity = activity;
        if (!LoginUtil.isSetPayPassword()) {
            //未设置支付密码去设置
            CommonExtraData commonExtraData = new CommonExtraData();
            commonExtraData.setType(1);
            JumpUtil.startCommonPayPasswordActivity(mContext, commonExtraData);
        } else {
            //已设置支付密码，根据支付密码类型（输入or指纹）显示验证支付密码方式
            int refuseFinger = LoginUtil.getPayPwdMode();
            // Fingerprint is used only when the device supports it and getPayPwdMode returns 0;
            // any other mode goes to the pad.
            if (supportFingerprint(activity) && refuseFinger == 0) {
                // initKey must run first, because initCipher reads the key from the keyStore that
                // initKey fills.
                initKey();
                initCipher();
            } else {
                showSelf();
            }
        }
    }

    private void showSelf() {

        // The first super.show() triggers onCreate, so editText is set by the time of the focus
        // step below.
        super.show();

        if (null != editText) {
            editText.getEditText().requestFocus();
            KeyboardUtil.openKeybord(editText.getEditText(), mContext);
        }
    }

    @Override
    public void dismiss() {
        // Each call, including the success and forgotten-password paths, reports onDismiss before
        // the window closes.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyBoard() {
        // Requires onCreate to have run, since editText is null until then.
        KeyboardUtil.hideKeyboard(editText.getEditText());
    }


    /**
     * 判断手机是否支持指纹解锁
     */
    public boolean supportFingerprint(Activity activity) {
        // Stays false below API 23 or without the USE_FINGERPRINT permission. Otherwise it needs
        // hardware, a secure lock screen and at least one enrolled fingerprint.
        boolean result = false;
        //Android 6.0+ 且已获得指纹权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            KeyguardManager km = activity.getSystemService(KeyguardManager.class);
            FingerprintManager fm = activity.getSystemService(FingerprintManager.class);
            result = km != null && fm != null
                    && fm.isHardwareDetected() //判断当前是否支持指纹识别
                    && km.isKeyguardSecure() //判断当前是否支持锁屏密码
                    && fm.hasEnrolledFingerprints(); //判断当前是否有指纹录入
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initKey() {
        try {
            //获取密钥的实例，android负责存储秘钥
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            //创建密钥生成器，使用的是AES(高级加密标准)，这里android指定密钥库
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            //keyPurposes指定密钥的用途，并且只能用于加密和解密
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    DEFAULT_KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    //用户是否需要对密钥身份验证用于授权
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // The key is limited to AES/CBC with PKCS7 padding and requires user authentication,
            // which matches the transformation built in initCipher.
            keyGenerator.init(builder.build());
            //生成密钥
            keyGenerator.generateKey();
        } catch (Exception e) {
            // Failure is signalled only by clearing keyStore; initCipher then throws on it and
            // shows the pad.
            keyStore = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initCipher() {
        try {
            // Any exception here, including one caused by a null keyStore, falls back to the pad
            // through the catch below.
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
            //获取用于密码操作的Cipher对象，
            //使用AES的CBC加密模式，填充模式为PKCS7Padding
            Cipher cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            //将Cipher 对象初始化为加密模式，
            //使用钥匙库中的密钥，初始化密钥加密模式，
            //以密码加密操作
            cipher.init(Cipher.ENCRYPT_MODE, key);

            showFingerPrintDialog(cipher);
        } catch (Exception e) {
            showSelf();
        }
    }

    /**
     * 使用指纹解锁
     *
     * @param cipher Cipher对象，将其转换为Crypto对象
     */
    private void showFingerPrintDialog(Cipher cipher) {
        // When no activity was recorded, this path shows nothing.
        if (activity != null) {
            FingerprintDialogFragment fragment = new FingerprintDialogFragment();
            fragment.setCipher(cipher);
            fragment.show(activity.getFragmentManager(), "fingerprint",
                    new FingerprintDialogFragment.OnShiBieListener() {
                        @Override
                        public void onAuthenticationSucceeded() {
                            // On this path the pad dialog was never shown, so only success()
                            // reaches the listener, not onDismiss. A progress dialog is shown
                            // first.
                            if (mOnDismissListener != null) {
                                HorizontalProgressDialog horizontalProgressDialog =
                                        new HorizontalProgressDialog(mContext, "指纹验证成功");
                                horizontalProgressDialog.show();
                                mOnDismissListener.success();

                            }
                        }

                        @Override
                        public void onAuthenticationError() {
                            // A fingerprint error drops back to the code-entry pad.
                            showSelf();
                        }
                    });
        }
    }
}

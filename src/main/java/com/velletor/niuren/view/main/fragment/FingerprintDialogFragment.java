/*
 * Ties the sensor to the dialog's visibility: onResume starts authentication with the Cipher from
 * setCipher and a fresh CancellationSignal, and onPause cancels it. A recognised finger reports
 * success and dismisses the dialog. A system error or the cancel button reports an error and
 * dismisses it. An unrecognised finger only changes the tip text while the sensor keeps listening.
 */
package com.velletor.niuren.view.main.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velletor.niuren.R;

import javax.crypto.Cipher;

/**
 * 指纹验证支付密码的对话框：用 PayPasswordDialog 准备好的 Cipher 调系统指纹识别，成功或出错
 * （包括点取消，改用密码输入）时回调 OnShiBieListener 并关闭。
 */
public class FingerprintDialogFragment extends DialogFragment {

    /**
     * Set before the dialog resumes. While it is null, startListening returns and only the cancel
     * button closes the dialog.
     */
    private Cipher mCipher;
    private OnShiBieListener mOnShiBieListener;
    /**
     * The running session's signal, or null when no session is running.
     */
    private CancellationSignal mCancellationSignal;
    /**
     * 自己取消识别时系统也会回调 onAuthenticationError，这时不再通知调用者
     */
    private boolean isSelfCancelled;
    private TextView tv_fingerprint_tip;

    public void setCipher(Cipher cipher) {
        mCipher = cipher;
    }

    public void show(FragmentManager manager, String tag, OnShiBieListener onShiBieListener) {
        // Stored before show so that callbacks from the first resume already have it.
        mOnShiBieListener = onShiBieListener;
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fingerprint, container, false);
        tv_fingerprint_tip = (TextView) view.findViewById(R.id.tv_fingerprint_tip);
        view.findViewById(R.id.tv_fingerprint_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping first sets isSelfCancelled, so the error the system raises for this
                // cancel is ignored and the listener is told only once.
                stopListening();
                if (mOnShiBieListener != null) {
                    mOnShiBieListener.onAuthenticationError();
                }
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening() {
        // getSystemService(Class) and FingerprintManager both need API level 23.
        FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
        if (fingerprintManager == null || mCipher == null) {
            return;
        }
        isSelfCancelled = false;
        // Held in a final local so that each callback checks its own session's signal, not a newer
        // one in mCancellationSignal.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        mCancellationSignal = cancellationSignal;
        // Flags are 0 and the handler is null, so callbacks arrive on the main thread's looper.
        fingerprintManager.authenticate(new FingerprintManager.CryptoObject(mCipher), cancellationSignal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (!isSelfCancelled && !cancellationSignal.isCanceled()) {
                            if (mOnShiBieListener != null) {
                                mOnShiBieListener.onAuthenticationError();
                            }
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A failed attempt does not end the session, so the user can retry without
                        // restarting.
                        tv_fingerprint_tip.setText("指纹验证失败，请再试一次");
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        if (mOnShiBieListener != null) {
                            mOnShiBieListener.onAuthenticationSucceeded();
                        }
                        dismissAllowingStateLoss();
                    }
                }, null);
    }

    private void stopListening() {
        if (mCancellationSignal != null) {
            // Set before cancel so that an error delivered during the cancel is already ignored.
            isSelfCancelled = true;
            mCancellationSignal.cancel();
            // Nulled so that a second stop, for example from onPause after the cancel button, does
            // nothing.
            mCancellationSignal = null;
        }
    }

    public interface OnShiBieListener {
        void onAuthenticationSucceeded();

        void onAuthenticationError();
    }
}

/*
 * Shows short messages in two ways. Two lazily created system Toasts are kept and reused, one at
 * the default position and one centered. Styled success, info and warning toasts are built by
 * ToastView. All of them use the application context, so callers need no Activity.
 */
package com.velletor.niuren.common.commonutil;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Toast;

import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.view.customview.toolview.ToastView;

public class ToastUtil {

    /**
     * 在底部弹出显示
     *
     * @param message
     */
    public static void show(String message){

        // Reusing one instance means a new message replaces the visible text instead of queueing
        // another toast behind it.
        if (sNormalToast == null) {
            sNormalToast = Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT);
        } else {
            sNormalToast.setText(message);
        }
        sNormalToast.show();
    }

    /**
     * 在中间弹出显示
     *
     * @param message
     */
    public static void showCenter(String message){

        if (sCenterToast == null) {
            sCenterToast = Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT);
            // Gravity is set only when the toast is created; later calls swap the text on the same
            // centered instance.
            sCenterToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            sCenterToast.setText(message);
        }
        sCenterToast.show();
    }

    /**
     * 隐藏所有toast
     */
    public static void cancelAll() {
        // Only the two reused instances are cancelled; ToastView toasts are not tracked here.
        if (sNormalToast != null) {
            sNormalToast.cancel();
        }
        if (sCenterToast != null) {
            sCenterToast.cancel();
        }
    }

    private static Toast sNormalToast;
    private static Toast sCenterToast;


    public static void error(String message) {
        // The argument is overwritten, so every call shows the same fixed network message through
        // tiShi.
        message = "网络不给力，请重试";
        tiShi(message);

    }

    public static void success(String message) {
        ToastView.success(MyApplication.getContext(), message, Toast.LENGTH_SHORT, true).show();
    }

    public static void successLong(String message) {
        ToastView.success(MyApplication.getContext(), message, 3, true).show();
    }

    public static void tiShi(String message) {
        ToastView.normal(MyApplication.getContext(), message).show();
    }

    public static void tiShiLong(String message) {
        ToastView.info(MyApplication.getContext(), message, 3, true).show();
    }

    public static void jingGao(String message) {
        ToastView.wenXinTiShi(MyApplication.getContext(), message, Toast.LENGTH_SHORT, true).show();
    }

    public static void jingGaoNoIcon(String message) {
        // Exceptions from building or showing the toast are printed and swallowed, so the caller
        // never sees them.
        try {
            ToastView.wenXinTiShi(MyApplication.getContext(), message).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void normal(String message) {
        ToastView.normal(MyApplication.getContext(), message).show();
    }

    public static void normal(String message, Drawable icon) {
        ToastView.normal(MyApplication.getContext(), message, icon).show();
    }
}

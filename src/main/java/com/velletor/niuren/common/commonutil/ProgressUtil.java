package com.velletor.niuren.common.commonutil;

import android.content.Context;

import com.velletor.niuren.view.customview.toolview.ProgressDialog;

/**
 * @作用：加载进度条的工具类
 */
public class ProgressUtil {

    public static ProgressDialog mProgressDialog;

    private static Context mDialogContext;

    /**
     * @作用：得到一个进度条的实例
     * @传入参数：context:所在的环境
     * @return：进度条实例
     */
    public static ProgressDialog getInstance(Context context) {
        if (mProgressDialog == null || mDialogContext != context) {
            // There is one shared dialog, bound to the most recent context passed in. A different
            // context gets a new dialog.
            mProgressDialog = new ProgressDialog(context, "");
            mDialogContext = context;
        }
        return mProgressDialog;
    }
}

package com.velletor.niuren.common.commonutil;

import android.content.Context;

import com.velletor.niuren.view.customview.toolview.ProgressDialog;

/**
 * @作用：加载进度条的工具类
 */
public class ProgressUtil {

    public static ProgressDialog mProgressDialog;

    /**
     * @作用：得到一个进度条的实例
     * @传入参数：context:所在的环境
     * @return：进度条实例
     */
    public static ProgressDialog getInstance(Context context) {
        if (mProgressDialog == null) {
            // There is one shared dialog, bound to the first context passed in. Later context
            // arguments are ignored.
            mProgressDialog = new ProgressDialog(context, "");
        }
        return mProgressDialog;
    }
}

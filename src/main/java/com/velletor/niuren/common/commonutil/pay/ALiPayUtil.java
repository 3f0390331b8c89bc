/*
 * Runs a signed Alipay order on a new worker thread and posts the returned status back to the main
 * thread, where onResult turns it into a success event or a toast. Each call starts its own
 * thread, and no state is kept between calls.
 */
package com.velletor.niuren.common.commonutil.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;

import java.util.Map;

/**
 * 支付宝支付。结果在主线程发回：成功时发送 "ALiPaySuccess" 事件，取消和失败时提示
 */
public class ALiPayUtil {

    /**
     * @param orderInfo 后台签好的订单字符串
     */
    public void alipay(final String orderInfo, final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay page, so it runs off the main thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // The result is handed to the main looper so that onResult's toasts and event run
                // on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    private void onResult(String resultStatus) {
        // Only 9000 raises ALiPaySuccess. 6001 shows the cancelled toast, and 8000 or 6004 show
        // the still-confirming toast. Any other status, including a missing one (null), shows the
        // failure toast.
        if ("9000".equals(resultStatus)) {
            EventUtil.sendEvent("ALiPaySuccess");
        } else if ("6001".equals(resultStatus)) {
            ToastUtil.tiShi("支付已取消");
        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            ToastUtil.tiShi("支付结果确认中");
        } else {
            ToastUtil.tiShi("支付失败");
        }
    }
}

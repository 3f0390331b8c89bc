/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served by any registry).
 * Billing is outside this build: every order is answered unpaid, as if the user cancelled it
 * (resultStatus 6001), and nothing is sent anywhere.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the real call (run it off the main thread) and returns the result map:
     * resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}

// Plain stand-in for the Baichuan trade SDK (com.alibaba.baichuan; Taobao shopping, not served): no
// Taobao page can be opened from here, so every page answers that nothing was bought.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {

    /** taokeParams: the affiliate parameters, which the app leaves null. */
    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, Object taokeParams,
                           Map<String, String> exParams, AlibcTradeCallback callback) {
        callback.onFailure(AlibcTradeSDK.ERROR_UNAVAILABLE, "百川电商服务不可用，未购买");
        return AlibcTradeSDK.ERROR_UNAVAILABLE;
    }
}

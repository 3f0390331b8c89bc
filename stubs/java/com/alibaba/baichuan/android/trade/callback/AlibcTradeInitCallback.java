// Plain stand-in for the Baichuan trade SDK (com.alibaba.baichuan; Taobao shopping, not served): how
// setting up the SDK ended.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}

// Plain stand-in for the Baichuan trade SDK (com.alibaba.baichuan; Taobao shopping, not served): how a
// page is to be opened.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private final OpenType mOpenType;
    private final boolean mProxyWebview;
    private String mClientType;

    public AlibcShowParams(OpenType openType, boolean proxyWebview) {
        mOpenType = openType;
        mProxyWebview = proxyWebview;
    }

    /** The app to open the page in, e.g. "taobao_scheme". */
    public void setClientType(String clientType) {
        mClientType = clientType;
    }
}

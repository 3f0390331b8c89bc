// Plain stand-in for the Baichuan trade SDK (com.alibaba.baichuan; Taobao shopping, not served): a
// Taobao page by its URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    private final String mUrl;

    public AlibcPage(String url) {
        mUrl = url;
    }
}

// Plain stand-in for the Baichuan trade SDK (com.alibaba.baichuan; Taobao shopping, not served): the
// page of one Taobao item, by its id.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    private final String mItemId;

    public AlibcDetailPage(String itemId) {
        mItemId = itemId;
    }
}

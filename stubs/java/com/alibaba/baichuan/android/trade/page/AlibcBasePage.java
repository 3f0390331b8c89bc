// Plain stand-in for the Baichuan trade SDK (com.alibaba.baichuan; Taobao shopping, not served): a
// Taobao page to open.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}

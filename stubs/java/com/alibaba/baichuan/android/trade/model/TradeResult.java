// Plain stand-in for the Baichuan trade SDK (com.alibaba.baichuan; Taobao shopping, not served): what
// was bought; nothing ever is here.
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
}

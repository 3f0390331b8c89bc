/*
 * Holds a coin type and a page number as ints on top of RequestVo. Both default to 0, and the
 * setters accept any int, negative included, without checks.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 我的明细列表请求参数
 */

public class CoinDetailListRequestVoV2 extends RequestVo {

    private int coinType;//币种类型
    private int pageIndex;//页码

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}

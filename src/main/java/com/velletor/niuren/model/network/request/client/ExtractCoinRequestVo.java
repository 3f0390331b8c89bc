/*
 * Holds one int amount on top of RequestVo. It is 0 until set, and the setter takes any int value,
 * negative included.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class ExtractCoinRequestVo extends RequestVo {

    private int coinNum;//请求金额

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }
}

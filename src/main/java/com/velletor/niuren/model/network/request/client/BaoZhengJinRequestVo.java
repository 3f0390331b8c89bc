/*
 * Holds a bond level and a payment method as two strings on top of RequestVo. The accessors store
 * and return them unchanged, and null means not set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class BaoZhengJinRequestVo extends RequestVo {

    private String bondLevel;//保证金等级
    private String payMethed;//支付方式

    public String getPayMethed() {
        return payMethed;
    }

    public void setPayMethed(String payMethed) {
        this.payMethed = payMethed;
    }

    public String getBondLevel() {
        return bondLevel;
    }

    public void setBondLevel(String bondLevel) {
        this.bondLevel = bondLevel;
    }
}

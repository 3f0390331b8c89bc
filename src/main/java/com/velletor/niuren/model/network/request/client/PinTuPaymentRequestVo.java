/*
 * Request bean for a payment that adds a shop card id, an activity type and a payment method code
 * to RequestVo. All three are Strings that stay null until set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class PinTuPaymentRequestVo extends RequestVo {

    //商品卡id
    private String shopCardId;

    public String getShopCardId() {
        return shopCardId;
    }

    public void setShopCardId(String shopCardId) {
        this.shopCardId = shopCardId;
    }


    /**
     * No code list is given for activityType, and its setter stores any String unchanged.
     */
    private String activityType;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }


    //1-微信支付 2-支付宝支付
    private String payMethed;

    public String getPayMethed() {
        return payMethed;
    }

    public void setPayMethed(String payMethed) {
        this.payMethed = payMethed;
    }
}

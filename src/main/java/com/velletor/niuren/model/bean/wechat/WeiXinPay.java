/*
 * Mutable parameter set for starting a WeChat payment. Every field is a String with a plain getter
 * and setter, and nothing is checked or derived here. The caller must fill all fields, including
 * the sign, before the values are handed on.
 */
package com.velletor.niuren.model.bean.wechat;

import java.io.Serializable;

/**
 * 微信支付参数
 */
public class WeiXinPay implements Serializable {

    private String appId;
    private String partnerid;//商户号
    private String prepayid;//预支付Id
    /**
     * Named package_value because package is a reserved word in Java and cannot be a field name.
     */
    private String package_value;
    private String noncestr;
    /**
     * Held as a String rather than a number, so it is passed on exactly as received.
     */
    private String timestamp;
    private String sign;//签名

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackage_value() {
        return package_value;
    }

    public void setPackage_value(String package_value) {
        this.package_value = package_value;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

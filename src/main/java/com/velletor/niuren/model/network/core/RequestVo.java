/*
 * Base for request parameter objects; every subclass inherits the ticket, token, payment password
 * and coordinate fields alongside its own.
 */
package com.velletor.niuren.model.network.core;

import com.velletor.niuren.common.commonutil.LoginUtil;

import java.io.Serializable;

/**
 * 请求参数基类,子类的字段经IBasePresenter.getParmasMap转成表单参数。
 * 每个请求都带上用户凭证uticket;需要校验时间戳的接口带上加密后的token,
 * 支付类接口带上支付密码,带位置的接口带上经纬度。
 */
public class RequestVo implements Serializable {

    /**
     * Read once when the object is built, so an object created before login keeps the old ticket
     * until setUticket is called.
     */
    private String uticket = LoginUtil.getUserTicket();//用户凭证
    private String token;//加密后的时间戳
    private String payPwd;//支付密码
    private String latitude;
    private String longitude;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 重新取用户凭证(登录后凭证会变)
     */
    public void setUticket() {
        this.uticket = LoginUtil.getUserTicket();
    }

    /**
     * 不带用户凭证
     */
    public void clearTicket() {
        this.uticket = null;
    }

    /**
     * 支付密码校验通过后,带上用户的支付密码
     */
    public void setPayPwd() {
        // Copies whatever LoginUtil holds at call time; later changes there are not seen.
        this.payPwd = LoginUtil.getPayPwd();
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

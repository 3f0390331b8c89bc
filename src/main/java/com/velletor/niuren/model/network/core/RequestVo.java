package com.velletor.niuren.model.network.core;

import com.velletor.niuren.common.commonutil.LoginUtil;

import java.io.Serializable;

/**
 * 请求参数基类,子类的字段经IBasePresenter.getParmasMap转成表单参数。
 * 每个请求都带上用户凭证uticket,需要校验时间戳的接口再带上加密后的token。
 */
public class RequestVo implements Serializable {

    private String uticket = LoginUtil.getUserTicket();//用户凭证
    private String token;//加密后的时间戳

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 重新取用户凭证(登录后凭证会变)
     */
    public void setUticket() {
        this.uticket = LoginUtil.getUserTicket();
    }
}

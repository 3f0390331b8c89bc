/*
 * Immutable callback result. type, code and errCode are fixed by the single constructor and
 * exposed only through getters.
 */
package com.velletor.niuren.model.bean.wechat;

import java.io.Serializable;

/**
 * 微信回调结果,经EventBus发出: type 1 登录授权, 2 分享, 3 支付
 */
public class WeiXin implements Serializable {

    private int type;//类型
    private String code;//授权code
    private int errCode;//错误码,0为成功

    public WeiXin(int type, String code, int errCode) {
        this.type = type;
        this.code = code;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }
}

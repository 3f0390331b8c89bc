/*
 * Read-only token response from the WeChat OAuth call. Callers should check errcode before relying
 * on access_token and openid.
 */
package com.velletor.niuren.model.bean.wechat;

import java.io.Serializable;

/**
 * 微信access_token(sns/oauth2/access_token)
 */
public class WeiXinToken implements Serializable {

    private String access_token;
    private String openid;
    private int errcode;//错误码,成功时没有即为0

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public int getErrcode() {
        return errcode;
    }
}

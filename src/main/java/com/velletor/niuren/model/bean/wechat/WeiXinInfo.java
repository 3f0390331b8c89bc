/*
 * Read-only user profile returned by the WeChat user-info call: ids, nickname, sex, region and
 * avatar URL. The field names match the response keys exactly. unionid and openid are separate
 * Strings, and either can be null when the response omits it.
 */
package com.velletor.niuren.model.bean.wechat;

import java.io.Serializable;

/**
 * 微信用户信息(sns/userinfo)
 */
public class WeiXinInfo implements Serializable {

    private String openid;
    private String nickname;
    private int sex;//1男 2女
    private String province;
    private String city;
    private String country;
    private String headimgurl;//头像
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}

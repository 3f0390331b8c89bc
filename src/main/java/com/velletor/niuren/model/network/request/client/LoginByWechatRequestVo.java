/*
 * Carries the WeChat profile used for a login: union id, open id, nickname, sex, location and head
 * image.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 微信登录
 */
public class LoginByWechatRequestVo extends RequestVo {

    /**
     * The union id and the open id are both kept, in separate fields.
     */
    private String unionid;
    private String openId;
    private String nickName;
    /**
     * Sex is an int, unlike the string sex fields in other requests, so an unset value is 0 rather
     * than null.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headImg;

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}

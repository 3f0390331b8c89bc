/*
 * Carries the QQ open id, nickname and avatar for a QQ login. Each is copied in through its setter
 * and never read back here.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * QQ登录
 */
public class LoginByQQRequestVo extends RequestVo {

    private String openId;
    private String nickName;
    private String avatar;//头像

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

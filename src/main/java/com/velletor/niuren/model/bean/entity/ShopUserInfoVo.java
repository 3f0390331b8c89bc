/*
 * Holds a shop user's profile: user id, nickname, head image, content text and an int
 * collectState. No setters are declared, so collectState cannot be changed in place, and its codes
 * are not defined here.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ShopUserInfoVo implements Serializable {

    private int collectState;
    private String headImg;
    private String nickName;
    private String shopUserContent;
    private int userId;

    public int getCollectState() {
        return collectState;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShopUserContent() {
        return shopUserContent;
    }

    public int getUserId() {
        return userId;
    }
}

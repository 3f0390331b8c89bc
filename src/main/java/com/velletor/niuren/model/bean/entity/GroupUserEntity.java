/*
 * Represents one member in a group: head image, nickname, sex, user id and user type as flat
 * fields, plus a nested UserDataBean. Only ownerState and userRemark have setters, so those two
 * can be changed in place on a held instance; the rest keep their deserialized values.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class GroupUserEntity implements Serializable {

    private String headImg;
    private String nickName;
    private int ownerState;
    private int sex;
    /**
     * Nothing here copies values between user and the flat fields such as headImg, nickName or
     * userId, so the two sources can hold different values.
     */
    private UserDataBean user;
    private int userId;
    private String userRemark;
    private int userType;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOwnerState() {
        return ownerState;
    }

    public void setOwnerState(int ownerState) {
        this.ownerState = ownerState;
    }

    public int getSex() {
        return sex;
    }

    public UserDataBean getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public int getUserType() {
        return userType;
    }
}

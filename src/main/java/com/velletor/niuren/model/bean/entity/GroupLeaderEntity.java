/*
 * Holds a group-leader application: applicant real name, phone, identity-card number and image,
 * address, community name, application text and an int apply state. No setters are declared, so
 * other classes can only read these values, and each String getter returns null when the value was
 * never filled. The codes of applyState are not defined in this class.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class GroupLeaderEntity implements Serializable {

    private String address;
    private String applyContent;
    private int applyState;
    private String communityName;
    private String idCard;
    private String idCardImg;
    private String phone;
    private String realName;

    public String getAddress() {
        return address;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public int getApplyState() {
        return applyState;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }
}

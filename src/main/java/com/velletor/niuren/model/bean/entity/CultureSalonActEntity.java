/*
 * Describes one salon activity as Serializable data with plain accessors. It holds an id, name,
 * time text, price, content text, an image reference, the current user's join status and a count.
 * Nothing is computed or checked, so each getter returns exactly what was last set, or 0 or null.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class CultureSalonActEntity implements Serializable {
    // ID
    private int actId;
    // 沙龙主题
    private String actName;
    // 沙龙时间
    private String actTimeFlag;
    //费用
    private int actPrice;
    //内容
    private String actContent;
    //沙龙图片
    private String actImg;
    //个人参与状态
    private int actJoinStatus;
    //已经报名人数
    private int businessCount;

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getActTimeFlag() {
        return actTimeFlag;
    }

    public void setActTimeFlag(String actTimeFlag) {
        this.actTimeFlag = actTimeFlag;
    }

    public int getActPrice() {
        return actPrice;
    }

    public void setActPrice(int actPrice) {
        this.actPrice = actPrice;
    }

    public String getActContent() {
        return actContent;
    }

    public void setActContent(String actContent) {
        this.actContent = actContent;
    }

    public int getActJoinStatus() {
        return actJoinStatus;
    }

    public void setActJoinStatus(int actJoinStatus) {
        this.actJoinStatus = actJoinStatus;
    }

    public String getActImg() {
        return actImg;
    }

    public void setActImg(String actImg) {
        this.actImg = actImg;
    }

    public int getBusinessCount() {
        return businessCount;
    }

    public void setBusinessCount(int businessCount) {
        this.businessCount = businessCount;
    }
}

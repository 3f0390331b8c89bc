/*
 * Holds the settings for creating a group on top of RequestVo: name, head image, introduction,
 * location, privacy, invite default, and lease price and months. Only the invite state has an
 * initializer, so every other field starts null or 0.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 创建群请求参数
 */

public class CreateGroupRequestVo extends RequestVo {

    private String groupName;//群名称
    private String headImg;//群头像
    private String groupContent;//介绍
    /**
     * Preset to "0", so a new instance carries this value even if the setter is never called.
     * Calling the setter with null replaces it with null.
     */
    private String defaultInviteState = "0";//默认邀请状态
    private String address;//拉群地点
    /**
     * Primitive int, so it is 0 until set, and 0 cannot be told apart from unset.
     */
    private int privateState;//私密状态

    /**
     * Price and month count are both strings, and no arithmetic or format check happens in this
     * class.
     */
    private String groupPrice;//租期价格
    private String groupMonth;//租期月数

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupMonth() {
        return groupMonth;
    }

    public void setGroupMonth(String groupMonth) {
        this.groupMonth = groupMonth;
    }

    public String getAddress() {
        return address;
    }

    public int getPrivateState() {
        return privateState;
    }

    public void setPrivateState(int privateState) {
        this.privateState = privateState;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getGroupContent() {
        return groupContent;
    }

    public void setGroupContent(String groupContent) {
        this.groupContent = groupContent;
    }

    public String getDefaultInviteState() {
        return defaultInviteState;
    }

    public void setDefaultInviteState(String defaultInviteState) {
        this.defaultInviteState = defaultInviteState;
    }
}

/*
 * Holds a posted task: trade group id, title, content, price, the poster's name and mobile, and a
 * province/city/area/address location. Only the group id and the address have getters.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 发布需求
 */
public class PushTaskRequestVo extends RequestVo {

    /**
     * The trade group is an int id and defaults to 0 when unset.
     */
    private int groupId;//行业
    private String taskTitle;
    private String taskContent;
    /**
     * The price is an int; this class sets no unit or range for it.
     */
    private int taskPrice;
    /**
     * The contact name and mobile of the person posting are stored as given.
     */
    private String pushName;
    private String pushMobile;
    private String province;
    private String city;
    private String area;
    private String address;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public void setTaskPrice(int taskPrice) {
        this.taskPrice = taskPrice;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public void setPushMobile(String pushMobile) {
        this.pushMobile = pushMobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

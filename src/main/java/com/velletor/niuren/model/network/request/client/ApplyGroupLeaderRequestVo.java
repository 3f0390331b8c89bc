/*
 * Application to become a group leader, carrying identity, contact, community, description, one ID
 * card image and a location. There are only setters except for a getter on the street address,
 * which a caller can read back; fields not set stay null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 申请团队长
 */
public class ApplyGroupLeaderRequestVo extends RequestVo {

    private String realName;//真实姓名
    private String phone;//手机号
    private String communityName;//小区名称
    private String applyContent;//申请说明
    /**
     * Holds a single image reference as a String, not a list like the shop and goods applications.
     */
    private String idCardImg;//身份证照片
    private String province;
    private String city;
    private String area;
    private String address;//详细地址

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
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

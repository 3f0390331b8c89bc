/*
 * Gathers the data for starting a group buy: title, content, quantity, price, deadline, community,
 * target groups, images, remark and a province/city/area/address location. Values arrive through
 * setters. Only the deadline also has a getter, so it is the one field other code can read back
 * from an instance.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;
import java.util.List;

/**
 * 发起团购
 */
public class CreateGroupBuyRequestVo extends RequestVo {

    private String buyTitle;//标题
    private String buyContent;//内容
    /**
     * Quantity is kept as a string, unlike the int price below.
     */
    private String buyCount;//数量
    /**
     * Price in fen, a hundredth of a yuan, so 12.50 yuan is set as 1250; unset, it stays 0.
     */
    private int buyPrice;//价格(分)
    private String groupBuyEndTime;//截止时间
    private String communityName;//小区名称
    /**
     * Ids of the groups to publish to, held together in one string rather than a list.
     */
    private String groupIds;//发布的牛圈
    private List<String> imgList;//图片
    private String remark;//备注
    private String province;
    private String city;
    private String area;
    private String address;

    public void setBuyTitle(String buyTitle) {
        this.buyTitle = buyTitle;
    }

    public void setBuyContent(String buyContent) {
        this.buyContent = buyContent;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public void setBuyPrice(int buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getGroupBuyEndTime() {
        return groupBuyEndTime;
    }

    public void setGroupBuyEndTime(String groupBuyEndTime) {
        this.groupBuyEndTime = groupBuyEndTime;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setAddress(String address) {
        this.address = address;
    }
}

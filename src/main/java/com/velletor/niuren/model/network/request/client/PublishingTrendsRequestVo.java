/*
 * Describes a new post: its type, title and text; links to a service, a shared tenant and goods;
 * images or a video with its cover; the target groups; privacy; and a location. Values come in
 * through setters. The video address, video cover and privacy state also have getters, so they
 * alone can be read back from an instance.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.model.network.core.RequestVo;
import java.util.List;

/**
 * 发布动态
 */
public class PublishingTrendsRequestVo extends RequestVo {

    /**
     * The post type is an int and stays 0 when unset.
     */
    private int trendsType;//动态类型
    private String title;
    private String content;
    private String businessId;
    private String shareTenantId;
    /**
     * Linked goods are BusinessGoodsVo items; the setter keeps the caller's list reference.
     */
    private List<BusinessGoodsVo> businessArray;//关联商品
    private List<String> trendsImgList;//图片
    private String videoUrl;
    private String videoPicUrl;
    /**
     * The target groups are held in one string rather than a list.
     */
    private String groupIds;//发布到的牛圈
    /**
     * Privacy is a string here, while EditGroupRequestVo uses an int for its privacy state.
     */
    private String privateState;//是否私密
    /**
     * Unlike the group-buy and task requests, this one also carries a country.
     */
    private String country;
    private String province;
    private String city;
    private String area;
    private String address;

    public void setTrendsType(int trendsType) {
        this.trendsType = trendsType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setShareTenantId(String shareTenantId) {
        this.shareTenantId = shareTenantId;
    }

    public void setBusinessArray(List<BusinessGoodsVo> businessArray) {
        this.businessArray = businessArray;
    }

    public void setTrendsImgList(List<String> trendsImgList) {
        this.trendsImgList = trendsImgList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public String getPrivateState() {
        return privateState;
    }

    public void setPrivateState(String privateState) {
        this.privateState = privateState;
    }

    public void setCountry(String country) {
        this.country = country;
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

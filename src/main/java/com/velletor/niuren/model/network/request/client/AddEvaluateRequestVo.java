/*
 * Holds the fields of an order evaluation as plain mutable state on top of RequestVo: an order id,
 * an overall level, three separate sub-levels, free text, image and label lists, an anonymity flag
 * and a cart item id. Each getter returns its field unchanged and each setter overwrites it
 * without validation. Nothing in the class enforces which fields are required or the order they
 * are set in, and unset fields stay null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

import java.util.ArrayList;

/**
 * 增加评价内容请求参数
 */

public class AddEvaluateRequestVo extends RequestVo {

    private String orderId;//订单号
    private String level;//订单评价
    private String content;//评价内容
    /**
     * Images for the evaluation, kept as the caller's list reference rather than a copy.
     */
    private ArrayList<String> evaluateImgList;
    private ArrayList<String> evaluateLabel;//评价标签列表
    private String isAnonymous;//是否匿名
    private String experienceLevel;//用户体验
    private String attitudeLevel;//服务态度评价
    private String professionLevel;//专业度
    /**
     * Independent of content above. Setting one never changes the other, so a caller must fill
     * whichever field is expected.
     */
    private String evaluateContent;//评价内容
    private String shopCarGoodsId;//购物车ID


    public String getEvaluateContent() {
        return evaluateContent;
    }

    public String getShopCarGoodsId() {
        return shopCarGoodsId;
    }

    public void setShopCarGoodsId(String shopCarGoodsId) {
        this.shopCarGoodsId = shopCarGoodsId;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getProfessionLevel() {
        return professionLevel;
    }

    public void setProfessionLevel(String professionLevel) {
        this.professionLevel = professionLevel;
    }

    public String getExperienceLevel() {
        return experienceLevel;
    }

    public void setExperienceLevel(String experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public String getAttitudeLevel() {
        return attitudeLevel;
    }

    public void setAttitudeLevel(String attitudeLevel) {
        this.attitudeLevel = attitudeLevel;
    }

    public ArrayList<String> getEvaluateLabel() {
        return evaluateLabel;
    }

    /**
     * Stores the caller's list reference directly, so items the caller later adds to that list
     * show up here too.
     */
    public void setEvaluateLabel(ArrayList<String> evaluateLabel) {
        this.evaluateLabel = evaluateLabel;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getEvaluateImgList() {
        return evaluateImgList;
    }

    /**
     * Same reference handling as the label list: no copy is made, and passing null clears the
     * field.
     */
    public void setEvaluateImgList(ArrayList<String> evaluateImgList) {
        this.evaluateImgList = evaluateImgList;
    }
}

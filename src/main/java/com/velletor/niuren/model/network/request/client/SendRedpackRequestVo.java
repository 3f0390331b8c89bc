/*
 * Request bean describing a redpack to send: its content, amount, count, images, optional video
 * and picture, target type and password. It also carries location data (address, cityName,
 * areaName, areaId, distance), validity, a jump address, a payment method and a shop card id.
 * areaId, redpackPrice and redpackCount are ints and start at 0. ageType, redpackTarget and
 * redpackDistance start at "0", so a request that never sets them still carries that value. Every
 * other field starts null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

import java.util.ArrayList;

public class SendRedpackRequestVo extends RequestVo {

    //商品卡id
    private String shopCardId;

    public String getShopCardId() {
        return shopCardId;
    }

    public void setShopCardId(String shopCardId) {
        this.shopCardId = shopCardId;
    }

    /**
     * Defaults to "0" rather than null, so callers that never call setAgeType still send "0".
     */
    private String ageType = "0";

    public String getAgeType() {
        return ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String videoPicUrl;


    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    /**
     * areaId is an int and reads 0 when unset. cityName and areaName are separate Strings, and
     * nothing here keeps the three consistent with one another.
     */
    private int areaId;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }


    //红包有效期
    private String redpackDay;

    public String getRedpackDay() {
        return redpackDay;
    }

    public void setRedpackDay(String redpackDay) {
        this.redpackDay = redpackDay;
    }


    //红包跳转地址

    private String redpackAdvUrl;

    public String getRedpackAdvUrl() {
        return redpackAdvUrl;
    }

    public void setRedpackAdvUrl(String redpackAdvUrl) {
        this.redpackAdvUrl = redpackAdvUrl;
    }


    //1-微信支付 2-支付宝支付
    private String payMethed;


    //想要推广的城市，例如：济宁市
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


    //想要推广的区域例如：曲阜市
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    //红包内容
    private String redpackContent;

    //0-固定红包 1-抽奖红包
    private String redpackTarget = "0";

    //红包地址

    private String address;

    //红包距离
    private String redpackDistance = "0";


    //抽奖红包口令

    private String redpackPwd;

    //红包金额
    private int redpackPrice;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later edits to that list
     * show in this request.
     */
    private ArrayList<String> redpackImgList;

    /**
     * redpackCount and redpackPrice are ints starting at 0, and their setters accept any int,
     * including zero or negative values, without checking.
     */
    private int redpackCount;

    public String getRedpackContent() {
        return redpackContent;
    }

    public void setRedpackContent(String redpackContent) {
        this.redpackContent = redpackContent;
    }

    public int getRedpackPrice() {
        return redpackPrice;
    }

    public void setRedpackPrice(int redpackPrice) {
        this.redpackPrice = redpackPrice;
    }

    public int getRedpackCount() {
        return redpackCount;
    }

    public void setRedpackCount(int redpackCount) {
        this.redpackCount = redpackCount;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns "0" until setRedpackTarget is called; by the code list on the field, that default
     * selects a fixed redpack.
     */
    public String getRedpackTarget() {
        return redpackTarget;
    }

    public void setRedpackTarget(String redpackTarget) {
        this.redpackTarget = redpackTarget;
    }


    /**
     * redpackPwd starts null, and nothing here requires it to be set when redpackTarget is "1".
     */
    public String getRedpackPwd() {
        return redpackPwd;
    }

    public void setRedpackPwd(String redpackPwd) {
        this.redpackPwd = redpackPwd;
    }

    /**
     * Returns "0" until set; the distance is kept as a String, not a number.
     */
    public String getRedpackDistance() {
        return redpackDistance;
    }

    public void setRedpackDistance(String redpackDistance) {
        this.redpackDistance = redpackDistance;
    }

    /**
     * Returns null until set; the setter does not check the value against the two codes listed on
     * the field.
     */
    public String getPayMethed() {
        return payMethed;
    }

    public void setPayMethed(String payMethed) {
        this.payMethed = payMethed;
    }


    /**
     * Returns the same list object that setRedpackImgList stored, or null if it was never set.
     */
    public ArrayList<String> getRedpackImgList() {
        return redpackImgList;
    }

    public void setRedpackImgList(ArrayList<String> redpackImgList) {
        this.redpackImgList = redpackImgList;
    }
}

/*
 * Collects everything a caller supplies to create a business activity. This covers begin and end
 * time text, location parts (country, province, city, area), eat, stay and traffic details, user
 * counts, pricing and descriptive text, a release state with trend text and group ids, and a list
 * of advert image strings. The class only stores these values: every field has a plain getter and
 * setter, and no method checks or converts anything. The caller fills the fields it needs and
 * passes the object on. Unset object fields stay null and unset int fields stay 0, except type,
 * which starts at 1.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.network.core.RequestVo;

import java.util.ArrayList;

/**
 * 创建沙龙活动
 */
public class CreateBusinessRequestVo extends RequestVo {
    /**
     * Raw ArrayList, so the compiler checks no element type; whatever the caller puts in is
     * carried as is.
     */
    private ArrayList routeArray;
    /**
     * Begin and end times are plain strings, so no format, and no order between the two, is
     * checked here.
     */
    private String businessActivityBeginTime;
    private String businessActivityEndTime;
    /**
     * An unset int reads as 0 and cannot be told apart from an explicit 0; the same holds for
     * businessId, releaseState, price, businessUpState and activityType.
     */
    private int areaType;
    private String country;
    private String province;
    private String city;
    private String area;
    /**
     * Held as an int here, while the business-info request keeps businessId as a String, so an id
     * moved between them must be converted.
     */
    private int businessId;

    private String eatDetail;
    private String stayDetail;
    private String trafficDetail;
    /**
     * activityUserCount, orderUserCount and voiceTime are strings, so no numeric range is
     * enforced; a value such as "abc" is stored unchanged.
     */
    private String activityUserCount;
    private String orderUserCount;
    private String voiceTime;
    private int releaseState;
    private String trendsContent;
    /**
     * The setter stores the caller's list reference itself, so later changes the caller makes to
     * that list show through getGroupIds.
     */
    private ArrayList<Integer> groupIds;

    private String businessName;
    /**
     * Starts at 1 rather than 0, so an object that never calls setType still carries 1.
     */
    private int type = 1;
    /**
     * Whole numbers only: an int cannot carry a fractional part, unlike goodsPrice in the goods
     * request, which is a String.
     */
    private int price;
    private String content;
    private String productDescript;
    private String priceExplain;
    private int businessUpState;
    private int activityType;
    private String buyNotice;
    /**
     * Like groupIds, kept by reference rather than copied when set.
     */
    private ArrayList<String> businessAdvImgList;
    private String viewName;

    public String getBusinessActivityBeginTime() {
        return businessActivityBeginTime;
    }

    public void setBusinessActivityBeginTime(String businessActivityBeginTime) {
        this.businessActivityBeginTime = businessActivityBeginTime;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessActivityEndTime() {
        return businessActivityEndTime;
    }

    public void setBusinessActivityEndTime(String businessActivityEndTime) {
        this.businessActivityEndTime = businessActivityEndTime;
    }

    public ArrayList getRouteArray() {
        return routeArray;
    }

    /**
     * Accepts any raw ArrayList, including null, and stores it as given.
     */
    public void setRouteArray(ArrayList routeArray) {
        this.routeArray = routeArray;
    }

    public String getEatDetail() {
        return eatDetail;
    }

    public void setEatDetail(String eatDetail) {
        this.eatDetail = eatDetail;
    }

    public String getStayDetail() {
        return stayDetail;
    }

    public void setStayDetail(String stayDetail) {
        this.stayDetail = stayDetail;
    }

    public String getTrafficDetail() {
        return trafficDetail;
    }

    public void setTrafficDetail(String trafficDetail) {
        this.trafficDetail = trafficDetail;
    }

    public String getActivityUserCount() {
        return activityUserCount;
    }

    public void setActivityUserCount(String activityUserCount) {
        this.activityUserCount = activityUserCount;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public int getReleaseState() {
        return releaseState;
    }

    public void setReleaseState(int releaseState) {
        this.releaseState = releaseState;
    }

    public String getTrendsContent() {
        return trendsContent;
    }

    public void setTrendsContent(String trendsContent) {
        this.trendsContent = trendsContent;
    }

    public ArrayList<Integer> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(ArrayList<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the default of 1 with whatever is passed, with no range check.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProductDescript() {
        return productDescript;
    }

    public void setProductDescript(String productDescript) {
        this.productDescript = productDescript;
    }

    public String getPriceExplain() {
        return priceExplain;
    }

    public void setPriceExplain(String priceExplain) {
        this.priceExplain = priceExplain;
    }

    public String getBuyNotice() {
        return buyNotice;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
    }

    public ArrayList<String> getBusinessAdvImgList() {
        return businessAdvImgList;
    }

    public void setBusinessAdvImgList(ArrayList<String> businessAdvImgList) {
        this.businessAdvImgList = businessAdvImgList;
    }

    public int getBusinessUpState() {
        return businessUpState;
    }

    public void setBusinessUpState(int businessUpState) {
        this.businessUpState = businessUpState;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getOrderUserCount() {
        return orderUserCount;
    }

    public void setOrderUserCount(String orderUserCount) {
        this.orderUserCount = orderUserCount;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}

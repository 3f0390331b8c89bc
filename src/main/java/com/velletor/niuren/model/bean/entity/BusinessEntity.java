/*
 * Serializable record of one business listing that mixes shop, goods, activity, route, video and
 * author data in a single flat object. A given screen reads only the fields it needs, and the rest
 * stay at 0, false or null. Fields with setters can be edited in place before the object is passed
 * on or serialized. Fields without setters are changed by no method of this class. Lists are held
 * and handed out by reference, so edits made through a getter's result change this entity.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessEntity implements Serializable {

    /**
     * There is no setter, so the id stays 0 unless filled from outside these methods, for example
     * by reflection.
     */
    private int id;
    /**
     * Begin and end are longs with independent setters. Nothing here checks that begin comes
     * before end. activityTime is a separate String that is not derived from them, so editing one
     * leaves the others as they were.
     */
    private long activityBeginTime;
    private long activityEndTime;
    private String activityTime;
    private int activityType;
    private String activityTypeName;
    private int activityUserCount;
    private String address;
    /**
     * A List of ImageEntity, while goodsImgList below is an ArrayList of plain Strings. The two
     * image lists are stored and returned separately.
     */
    private List<ImageEntity> advImgList;
    private int allVideoTime;
    private String applyMsg;
    private String area;
    private int areaType;
    /**
     * Most state ints, such as auditState, upState, followState and status, are read-only here.
     * Among them only topState, releaseState and invoiceState have setters.
     */
    private int auditState;
    private int businessBuyState;
    private int businessCount;
    private String businessImg;
    private String businessName;
    private int businessScore;
    private int businessType;
    private int businessVideoSize;
    private String buyNotice;
    private int chatRoomId;
    private String city;
    private String content;
    private long createTime;
    /**
     * depositPrice is a long, while price, goodsPrice, freight and payMoney are ints. Assigning it
     * to one of those needs a cast that drops the high bits of any value above 2,147,483,647.
     */
    private long depositPrice;
    /**
     * distance is a String with no setter. Sorting or comparing by number needs parsing first.
     */
    private String distance;
    private String eatDetail;
    private long flag;
    private int followState;
    private int freight;
    private String goodsContent;
    private int goodsCount;
    private int goodsId;
    private String goodsImg;
    /**
     * Declared as ArrayList rather than List, so setGoodsImgList accepts only ArrayList instances.
     * The same holds for goodsSpecList and routeList.
     */
    private ArrayList<String> goodsImgList;
    private String goodsName;
    private int goodsPrice;
    private ArrayList<GoodsSpecEntity> goodsSpecList;
    private int goodsType;
    /**
     * There are three goods-type levels. A and B carry only names, while C carries both an id and
     * a name, so only the third level can be matched by id.
     */
    private String goodsTypeAName;
    private String goodsTypeBName;
    private int goodsTypeCId;
    private String goodsTypeCName;
    /**
     * groupIds is one String, not a list, so any splitting into separate ids is up to the caller.
     */
    private String groupIds;
    /**
     * A boolean with the isHuoDong getter. isShowActivityMessageBtn, by contrast, is an int whose
     * getter is getIsShowActivityMessageBtn, so callers compare it to a number.
     */
    private boolean huoDong;
    private int invoiceState;
    private int isShowActivityMessageBtn;
    /**
     * Coordinates are Strings. Double.parseDouble throws on null or empty text, so check the value
     * before converting.
     */
    private String latitude;
    private String longitude;
    private int maxUseCoin;
    private int notReadCount;
    private int orderCount;
    private int payMoney;
    /**
     * Prices are ints, so a product in int arithmetic can overflow. For example, 30,000,000 * 100
     * = 3,000,000,000 wraps to -1,294,967,296. Cast to long before multiplying.
     */
    private int price;
    private String priceExplain;
    private String productDescript;
    private String province;
    /**
     * provinceList is a single String next to province, and the class does not keep the two in
     * step.
     */
    private String provinceList;
    private int releaseState;
    private ArrayList<RouteEntity> routeList;
    private int serviceId;
    private int shopCoin;
    private int shopLevel;
    private int shopType;
    private int specType;
    private int status;
    private String stayDetail;
    private int topState;
    private String trafficDetail;
    private String trendsContent;
    private int type;
    private int upState;
    /**
     * A UserDataBean with no setter. It is null unless filled, so check it before reading user
     * fields.
     */
    private UserDataBean user;
    private int userId;
    /**
     * videoChapterList has no setter and may be null. allVideoTime and businessVideoSize are
     * separate ints that are not computed from it.
     */
    private List<VideoChapterEntity> videoChapterList;
    private int viewCount;
    private String viewName;
    private int voiceTime;

    public int getId() {
        return id;
    }

    public long getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(long activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(long activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public int getActivityUserCount() {
        return activityUserCount;
    }

    public void setActivityUserCount(int activityUserCount) {
        this.activityUserCount = activityUserCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the held list itself, not a copy. A caller that adds or removes items changes this
     * entity.
     */
    public List<ImageEntity> getAdvImgList() {
        return advImgList;
    }

    /**
     * Stores the caller's list reference, so later edits by the caller show up here. Null is
     * accepted.
     */
    public void setAdvImgList(List<ImageEntity> advImgList) {
        this.advImgList = advImgList;
    }

    public int getAllVideoTime() {
        return allVideoTime;
    }

    public String getApplyMsg() {
        return applyMsg;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAreaType() {
        return areaType;
    }

    public int getAuditState() {
        return auditState;
    }

    public int getBusinessBuyState() {
        return businessBuyState;
    }

    public int getBusinessCount() {
        return businessCount;
    }

    public void setBusinessCount(int businessCount) {
        this.businessCount = businessCount;
    }

    public String getBusinessImg() {
        return businessImg;
    }

    public void setBusinessImg(String businessImg) {
        this.businessImg = businessImg;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getBusinessScore() {
        return businessScore;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getBusinessVideoSize() {
        return businessVideoSize;
    }

    public String getBuyNotice() {
        return buyNotice;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
    }

    public int getChatRoomId() {
        return chatRoomId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(long depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getDistance() {
        return distance;
    }

    public String getEatDetail() {
        return eatDetail;
    }

    public void setEatDetail(String eatDetail) {
        this.eatDetail = eatDetail;
    }

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public int getFollowState() {
        return followState;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public ArrayList<String> getGoodsImgList() {
        return goodsImgList;
    }

    /**
     * Like setAdvImgList, this keeps the given ArrayList itself, so the caller and this entity
     * share one list.
     */
    public void setGoodsImgList(ArrayList<String> goodsImgList) {
        this.goodsImgList = goodsImgList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public ArrayList<GoodsSpecEntity> getGoodsSpecList() {
        return goodsSpecList;
    }

    public void setGoodsSpecList(ArrayList<GoodsSpecEntity> goodsSpecList) {
        this.goodsSpecList = goodsSpecList;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeAName() {
        return goodsTypeAName;
    }

    public void setGoodsTypeAName(String goodsTypeAName) {
        this.goodsTypeAName = goodsTypeAName;
    }

    public String getGoodsTypeBName() {
        return goodsTypeBName;
    }

    public void setGoodsTypeBName(String goodsTypeBName) {
        this.goodsTypeBName = goodsTypeBName;
    }

    public int getGoodsTypeCId() {
        return goodsTypeCId;
    }

    public void setGoodsTypeCId(int goodsTypeCId) {
        this.goodsTypeCId = goodsTypeCId;
    }

    public String getGoodsTypeCName() {
        return goodsTypeCName;
    }

    public void setGoodsTypeCName(String goodsTypeCName) {
        this.goodsTypeCName = goodsTypeCName;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public boolean isHuoDong() {
        return huoDong;
    }

    public void setHuoDong(boolean huoDong) {
        this.huoDong = huoDong;
    }

    public int getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceState(int invoiceState) {
        this.invoiceState = invoiceState;
    }

    public int getIsShowActivityMessageBtn() {
        return isShowActivityMessageBtn;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getMaxUseCoin() {
        return maxUseCoin;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPriceExplain() {
        return priceExplain;
    }

    public void setPriceExplain(String priceExplain) {
        this.priceExplain = priceExplain;
    }

    public String getProductDescript() {
        return productDescript;
    }

    public void setProductDescript(String productDescript) {
        this.productDescript = productDescript;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(String provinceList) {
        this.provinceList = provinceList;
    }

    public int getReleaseState() {
        return releaseState;
    }

    public void setReleaseState(int releaseState) {
        this.releaseState = releaseState;
    }

    public ArrayList<RouteEntity> getRouteList() {
        return routeList;
    }

    public void setRouteList(ArrayList<RouteEntity> routeList) {
        this.routeList = routeList;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getShopCoin() {
        return shopCoin;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public int getShopType() {
        return shopType;
    }

    public int getSpecType() {
        return specType;
    }

    public int getStatus() {
        return status;
    }

    public String getStayDetail() {
        return stayDetail;
    }

    public void setStayDetail(String stayDetail) {
        this.stayDetail = stayDetail;
    }

    public int getTopState() {
        return topState;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public String getTrafficDetail() {
        return trafficDetail;
    }

    public void setTrafficDetail(String trafficDetail) {
        this.trafficDetail = trafficDetail;
    }

    public String getTrendsContent() {
        return trendsContent;
    }

    public void setTrendsContent(String trendsContent) {
        this.trendsContent = trendsContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpState() {
        return upState;
    }

    public UserDataBean getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<VideoChapterEntity> getVideoChapterList() {
        return videoChapterList;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }
}

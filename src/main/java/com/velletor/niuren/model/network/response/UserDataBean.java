/*
 * Holds one user's profile as a plain Serializable bean: identity, contact, location, levels and
 * rates, money totals, and nested entities and lists. UserDataResponseVo uses it as its data,
 * RedpackPaiHangBangResponseVo lists it, and topTenantList nests it inside itself. Most fields are
 * read only through getters, and setters exist for twelve of them, so only those can be changed on
 * a loaded instance. Getters hand out the fields directly, so lists and nested entities are shared
 * with the caller.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.OrderEvaluateEntity;
import com.velletor.niuren.model.bean.entity.UserBondEntity;
import com.velletor.niuren.model.bean.entity.UserConfigEntity;
import com.velletor.niuren.model.bean.entity.UserFriendEntity;
import com.velletor.niuren.model.bean.entity.UserVideoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance succeeds only when every non-null nested value, such as
 * BusinessEntity or UserBondEntity, is itself serializable. No serialVersionUID is declared, so
 * the default is computed from the class shape; adding or removing a field changes it and stops
 * older serialized copies from being read back.
 */
public class UserDataBean implements Serializable {

    /**
     * Primitive fields such as id, age and coin default to 0, and object fields default to null,
     * so a missing number cannot be told apart from a real 0.
     */
    private int id;
    private int acceptRote;
    private String accountNum;
    private String address;
    private int age;
    private int applyAuthState;
    private String area;
    private int attitudeLevel;
    private int auditState;
    private int authState;
    private List<BusinessEntity> businessCodeList;
    /**
     * businessID is a String while id is an int, so the two identifiers cannot be compared without
     * converting one of them.
     */
    private String businessID;
    private List<BusinessEntity> businessList;
    private List<BusinessEntity> businessVideoList;
    private int businessVideoState;
    private int cardType;
    private String cid;
    private String city;
    private int coin;
    private int collectMode;
    private int collectState;
    private int confirmTime;
    private int confirmTimeRote;
    private String country;
    /**
     * createTime is a long, so it can hold values past 2147483647, the largest int.
     */
    private long createTime;
    /**
     * distance is a String, not a number, so its text is kept as given and must be parsed before
     * any arithmetic or sorting by value.
     */
    private String distance;
    private String education;
    private int experienceLevel;
    private int followCount;
    private ArrayList<String> friendImgList;
    private int friendInfoState;
    private String headImg;
    private String hobby;
    private String idCard;
    private String introduce;
    private String inviterCode;
    private int inviterCoin;
    private String job;
    /**
     * latitude and longitude are doubles read as a pair. A default of 0 for each is still a valid
     * point, so it does not show that the values were missing.
     */
    private double latitude;
    /**
     * level is a String while experienceLevel, professionLevel, reviewLevel and tenantLevel are
     * ints, so they cannot be compared directly.
     */
    private String level;
    private double longitude;
    private int moduleId;
    private String moduleName;
    private String nickName;
    private int orderCount;
    private List<OrderEvaluateEntity> orderEvaluateList;
    private int ownerState;
    private String password;
    private String phone;
    private int professionLevel;
    private String province;
    private String qualificationName;
    private String qualificationNum;
    private String qualificationUrl;
    private String realName;
    /**
     * redpackSumPrice and walletAmount are longs, so totals above 2147483647 fit without int
     * overflow.
     */
    private long redpackSumPrice;
    private int replyRote;
    private int reviewCount;
    private int reviewLevel;
    private String serviceSector;
    private int sex;
    private int sexState;
    private int shouldShowResourse;
    private List<String> tenantAdvImgList;
    private List<String> tenantInfoImgList;
    private int tenantLevel;
    private String territory;
    private int toDaySignState;
    /**
     * Each entry is another UserDataBean, so the structure nests. Serialization follows these
     * entries too, and Java serialization writes a repeated or cyclic reference back to an outer
     * bean as a back-reference.
     */
    private List<UserDataBean> topTenantList;
    private UserBondEntity userBond;
    private UserConfigEntity userConfig;
    private UserFriendEntity userFriend;
    private int userScore;
    private int userType;
    private List<UserVideoEntity> userVideoList;
    private String uticket;
    private String videoPicUrl;
    private String videoUrl;
    private int viewCount;
    private ArrayList<String> viewUserHedImglist;
    private long walletAmount;
    private String wechatAccountName;
    private String wechatId;

    public int getId() {
        return id;
    }

    /**
     * This is one of the twelve setters. They update a loaded instance in place, and because
     * getters share references, every other holder of this same bean sees the change.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getAcceptRote() {
        return acceptRote;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public int getApplyAuthState() {
        return applyAuthState;
    }

    public void setApplyAuthState(int applyAuthState) {
        this.applyAuthState = applyAuthState;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAttitudeLevel() {
        return attitudeLevel;
    }

    public int getAuditState() {
        return auditState;
    }

    public int getAuthState() {
        return authState;
    }

    public List<BusinessEntity> getBusinessCodeList() {
        return businessCodeList;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public List<BusinessEntity> getBusinessList() {
        return businessList;
    }

    public List<BusinessEntity> getBusinessVideoList() {
        return businessVideoList;
    }

    public int getBusinessVideoState() {
        return businessVideoState;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCoin() {
        return coin;
    }

    public int getCollectMode() {
        return collectMode;
    }

    public int getCollectState() {
        return collectState;
    }

    /**
     * Overwrites collectState in place, so any other holder of this same bean object sees the new
     * value.
     */
    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public int getConfirmTime() {
        return confirmTime;
    }

    public int getConfirmTimeRote() {
        return confirmTimeRote;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getEducation() {
        return education;
    }

    public int getExperienceLevel() {
        return experienceLevel;
    }

    public int getFollowCount() {
        return followCount;
    }

    /**
     * Returns the ArrayList itself, so adding to or removing from it changes this bean's contents;
     * it is null when unset.
     */
    public ArrayList<String> getFriendImgList() {
        return friendImgList;
    }

    public int getFriendInfoState() {
        return friendInfoState;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHobby() {
        return hobby;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getInviterCode() {
        return inviterCode;
    }

    public int getInviterCoin() {
        return inviterCoin;
    }

    public String getJob() {
        return job;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLevel() {
        return level;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public List<OrderEvaluateEntity> getOrderEvaluateList() {
        return orderEvaluateList;
    }

    public int getOwnerState() {
        return ownerState;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getProfessionLevel() {
        return professionLevel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getQualificationName() {
        return qualificationName;
    }

    public String getQualificationNum() {
        return qualificationNum;
    }

    public String getQualificationUrl() {
        return qualificationUrl;
    }

    public String getRealName() {
        return realName;
    }

    public long getRedpackSumPrice() {
        return redpackSumPrice;
    }

    public int getReplyRote() {
        return replyRote;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getReviewLevel() {
        return reviewLevel;
    }

    public String getServiceSector() {
        return serviceSector;
    }

    public int getSex() {
        return sex;
    }

    public int getSexState() {
        return sexState;
    }

    public int getShouldShowResourse() {
        return shouldShowResourse;
    }

    public List<String> getTenantAdvImgList() {
        return tenantAdvImgList;
    }

    public List<String> getTenantInfoImgList() {
        return tenantInfoImgList;
    }

    public int getTenantLevel() {
        return tenantLevel;
    }

    public String getTerritory() {
        return territory;
    }

    public int getToDaySignState() {
        return toDaySignState;
    }

    /**
     * Returns the nested list itself, and each entry may carry its own topTenantList, so code
     * walking it must stop at null lists.
     */
    public List<UserDataBean> getTopTenantList() {
        return topTenantList;
    }

    /**
     * Nested entities are returned as they are and may be null, so callers must check before
     * reading their fields.
     */
    public UserBondEntity getUserBond() {
        return userBond;
    }

    public UserConfigEntity getUserConfig() {
        return userConfig;
    }

    public UserFriendEntity getUserFriend() {
        return userFriend;
    }

    public int getUserScore() {
        return userScore;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<UserVideoEntity> getUserVideoList() {
        return userVideoList;
    }

    public String getUticket() {
        return uticket;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Returns the ArrayList itself, or null when unset; changes made through it affect this bean.
     */
    public ArrayList<String> getViewUserHedImglist() {
        return viewUserHedImglist;
    }

    public long getWalletAmount() {
        return walletAmount;
    }

    public String getWechatAccountName() {
        return wechatAccountName;
    }

    public String getWechatId() {
        return wechatId;
    }
}

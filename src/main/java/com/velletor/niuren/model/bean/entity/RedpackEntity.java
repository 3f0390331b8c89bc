/*
 * Carries one red-packet record as plain mutable state: numeric ids, amounts and states, text and
 * media links, an optional geographic position, and a nested UserDataBean under user. No method
 * computes or checks anything, so each getter returns the field as last set, and an unset
 * primitive field reads as 0. It implements Serializable so it can go through Java serialization,
 * which works only if the nested user object, when non-null, is serializable as well.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class RedpackEntity implements Serializable{
    private int redpackId;
    private int redpackTaskId;
    /**
     * userId is independent of the user reference below; setting one does not change the other, so
     * callers must keep the two in step themselves.
     */
    private int userId;
    private String redpackContent;
    /**
     * redpackPrice and redpackCount are plain ints with no range check here, so zero or negative
     * values pass through unchanged.
     */
    private int redpackPrice;
    private int redpackCount;
    private int redpackType;
    private String redpackAdvUrl;
    /**
     * These are boxed Double, unlike the other numbers, so a missing coordinate stays null rather
     * than 0.0; unboxing getLongitude() or getLatitude() into a double throws NullPointerException
     * when it is unset.
     */
    private Double longitude;
    private Double latitude;
    private String address;
    private int redpackTarget;
    private String videoUrl;
    private String videoPicUrl;
    /**
     * This is a float, so a distance keeps its fraction, and it is a separate value that the class
     * never derives from longitude and latitude.
     */
    private float redpackDistance;
    /**
     * The value is stored and returned exactly as given, and this class applies no hashing or
     * masking.
     */
    private String redpackPwd;
    private String payStateName;
    /**
     * This is held as a long; if it is left unset it reads as 0L, which callers cannot tell from a
     * real zero.
     */
    private long createTime;
    private int status;
    private String tbFk2;
    private String tbFk1;

    /**
     * The nested object reference is stored and returned without copying, so changes made through
     * the getter's result also change what this entity holds.
     */
    private UserDataBean user;


    public UserDataBean getUser() {
        return user;
    }

    public void setUser(UserDataBean user) {
        this.user = user;
    }

    public int getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(int redpackId) {
        this.redpackId = redpackId;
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

    public int getRedpackTaskId() {
        return redpackTaskId;
    }

    public void setRedpackTaskId(int redpackTaskId) {
        this.redpackTaskId = redpackTaskId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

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

    public int getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(int redpackType) {
        this.redpackType = redpackType;
    }

    public String getRedpackAdvUrl() {
        return redpackAdvUrl;
    }

    public void setRedpackAdvUrl(String redpackAdvUrl) {
        this.redpackAdvUrl = redpackAdvUrl;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRedpackTarget() {
        return redpackTarget;
    }

    public void setRedpackTarget(int redpackTarget) {
        this.redpackTarget = redpackTarget;
    }

    public String getRedpackPwd() {
        return redpackPwd;
    }

    public void setRedpackPwd(String redpackPwd) {
        this.redpackPwd = redpackPwd;
    }

    public String getPayStateName() {
        return payStateName;
    }

    public void setPayStateName(String payStateName) {
        this.payStateName = payStateName;
    }

    public float getRedpackDistance() {
        return redpackDistance;
    }

    public void setRedpackDistance(float redpackDistance) {
        this.redpackDistance = redpackDistance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTbFk2() {
        return tbFk2;
    }

    public void setTbFk2(String tbFk2) {
        this.tbFk2 = tbFk2;
    }

    public String getTbFk1() {
        return tbFk1;
    }

    public void setTbFk1(String tbFk1) {
        this.tbFk1 = tbFk1;
    }
}

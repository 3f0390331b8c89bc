/*
 * Carries one order evaluation: its text, its overall level, label and level name, three separate
 * level scores, and images. It records the reviewer and the replier both as ids and as
 * UserDataBean objects, along with order, business, status and time fields. Setters store values
 * as given and getters return them, so the image list and user objects are shared by reference
 * with callers. Serializing an instance also writes the nested users and the list, which must then
 * be serializable.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding or changing fields changes the derived one and older
 * serialized evaluations stop loading.
 */
public class OrderEvaluateEntity implements Serializable {

    private int evaluateId;

    private String evaluateContent;

    /**
     * evaluateLevel and evaluateLevelName are set separately, so changing the level does not
     * update its name.
     */
    private int evaluateLevel;

    private String evaluateLabel;

    private String evaluateLevelName;

    private int orderId;

    private int orderMethod;

    private int userId;

    private int replyUserId;

    private String replyContent;

    /**
     * The three level scores are independent ints with no range check, and they are not combined
     * into evaluateLevel here.
     */
    private int professionLevel;

    private int experienceLevel;

    private int attitudeLevel;

    /**
     * Starts as null rather than empty, and setEvaluateImgList keeps the caller's list rather than
     * a copy.
     */
    private List<String> evaluateImgList;

    /**
     * userId and replyUserId are not kept in step with the ids inside user and replyUser; each is
     * set on its own.
     */
    private UserDataBean user;

    private UserDataBean replyUser;

    private int businessId;

    private int status;

    private long createTime;

    /**
     * isAnonymous is a plain int, and the class does not clear or hide user for any of its values.
     */
    private int isAnonymous;

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setEvaluateLevel(int evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public int getProfessionLevel() {
        return professionLevel;
    }

    public void setProfessionLevel(int professionLevel) {
        this.professionLevel = professionLevel;
    }

    public int getExperienceLevel() {
        return experienceLevel;
    }

    public void setExperienceLevel(int experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public int getAttitudeLevel() {
        return attitudeLevel;
    }

    public void setAttitudeLevel(int attitudeLevel) {
        this.attitudeLevel = attitudeLevel;
    }

    public String getEvaluateLabel() {
        return evaluateLabel;
    }

    public void setEvaluateLabel(String evaluateLabel) {
        this.evaluateLabel = evaluateLabel;
    }

    public int getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public int getEvaluateLevel() {
        return evaluateLevel;
    }

    public String getEvaluateLevelName() {
        return evaluateLevelName;
    }

    public void setEvaluateLevelName(String evaluateLevelName) {
        this.evaluateLevelName = evaluateLevelName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderMethod() {
        return orderMethod;
    }

    public void setOrderMethod(int orderMethod) {
        this.orderMethod = orderMethod;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public List<String> getEvaluateImgList() {
        return evaluateImgList;
    }

    public void setEvaluateImgList(List<String> evaluateImgList) {
        this.evaluateImgList = evaluateImgList;
    }

    public UserDataBean getUser() {
        return user;
    }

    public void setUser(UserDataBean user) {
        this.user = user;
    }

    public UserDataBean getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(UserDataBean replyUser) {
        this.replyUser = replyUser;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

/*
 * Records one red-packet log entry: the receiving user id, the packet id, an amount, a creation
 * time, a sender id, a praise state and the packet text. It keeps two UserDataBean references,
 * user and sendUser, next to the int ids userId and sendUserId, and no setter links an object to
 * its id. It is Serializable, so both nested users must be serializable whenever they are
 * non-null.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class RedpackLogEntity implements Serializable {
    private int redpackLogId;
    private int userId;
    private int redpackId;
    private long createTime;
    /**
     * This is a plain int amount, and this class applies no unit conversion or range check to it.
     */
    private int price;
    private String tbFk4;
    private String tbFk3;
    private String tbFk2;
    private String tbFk1;
    /**
     * This String is held on the log entry itself; the class keeps no RedpackEntity object, only
     * the redpackId int.
     */
    private String redpackContent;
    private int sendUserId;
    /**
     * This int flag is read and written as given, and the class attaches no meaning to its values.
     */
    private int praiseState;
    private UserDataBean user;

    public UserDataBean getUser() {
        return user;
    }

    public void setUser(UserDataBean user) {
        this.user = user;
    }

    public UserDataBean getSendUser() {
        return sendUser;
    }

    public void setSendUser(UserDataBean sendUser) {
        this.sendUser = sendUser;
    }

    /**
     * The field is declared after its accessors, which Java allows. It is a second, independent
     * user reference and stays null until setSendUser is called.
     */
    private UserDataBean sendUser;

    public int getRedpackLogId() {
        return redpackLogId;
    }

    public String getRedpackContent() {
        return redpackContent;
    }

    public void setRedpackContent(String redpackContent) {
        this.redpackContent = redpackContent;
    }

    public void setRedpackLogId(int redpackLogId) {
        this.redpackLogId = redpackLogId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    public int getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(int redpackId) {
        this.redpackId = redpackId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTbFk4() {
        return tbFk4;
    }

    public void setTbFk4(String tbFk4) {
        this.tbFk4 = tbFk4;
    }

    public String getTbFk3() {
        return tbFk3;
    }

    public void setTbFk3(String tbFk3) {
        this.tbFk3 = tbFk3;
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

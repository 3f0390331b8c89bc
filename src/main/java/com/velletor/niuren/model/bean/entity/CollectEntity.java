/*
 * Links two users in one collect record. It holds the ids and UserDataBean objects of both sides,
 * a creation time, a status code and five extra strings, all Serializable with plain accessors.
 * The embedded user objects and the id fields are set independently, so nothing here checks that
 * they match.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

/**
 * Serialization also covers the two UserDataBean fields, so that type must be serializable
 * whenever they are set.
 */
public class CollectEntity implements Serializable {
    // ID
    private int id;
    // 被收藏者ID
    private int cUserId;
    // 收藏者ID
    private int userId;
    // 收藏创建时间
    private long createTime;
    // 状态
    private int status;
    /**
     * Five string fields, tbCollectFk1 to tbCollectFk5, stored and returned unchanged.
     */
    private String tbCollectFk5;
    private String tbCollectFk4;
    private String tbCollectFk3;
    private String tbCollectFk2;
    private String tbCollectFk1;

    private UserDataBean cUser;
    private UserDataBean user;

    public UserDataBean getUser() {
        return user;
    }

    public void setUser(UserDataBean user) {
        this.user = user;
    }

    /**
     * getcUserId/setcUserId and getCUserId/setCUserId below read and write the same cUserId field.
     * A value set through either pair is seen by both.
     */
    public int getcUserId() {
        return cUserId;
    }

    public void setcUserId(int cUserId) {
        this.cUserId = cUserId;
    }

    public UserDataBean getcUser() {
        return cUser;
    }

    public void setcUser(UserDataBean cUser) {
        this.cUser = cUser;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCUserId() {
        return cUserId;
    }

    public void setCUserId(int cUserId) {
        this.cUserId = cUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw int status; this class defines no codes for it.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTbCollectFk5() {
        return tbCollectFk5;
    }

    public void setTbCollectFk5(String tbCollectFk5) {
        this.tbCollectFk5 = tbCollectFk5;
    }

    public String getTbCollectFk4() {
        return tbCollectFk4;
    }

    public void setTbCollectFk4(String tbCollectFk4) {
        this.tbCollectFk4 = tbCollectFk4;
    }

    public String getTbCollectFk3() {
        return tbCollectFk3;
    }

    public void setTbCollectFk3(String tbCollectFk3) {
        this.tbCollectFk3 = tbCollectFk3;
    }

    public String getTbCollectFk2() {
        return tbCollectFk2;
    }

    public void setTbCollectFk2(String tbCollectFk2) {
        this.tbCollectFk2 = tbCollectFk2;
    }

    public String getTbCollectFk1() {
        return tbCollectFk1;
    }

    public void setTbCollectFk1(String tbCollectFk1) {
        this.tbCollectFk1 = tbCollectFk1;
    }
}

/*
 * Holds one task: id, title, content, a long price, a String distance, the push name and push
 * mobile, and a nested user. No setters are declared; pushName and pushMobile are kept apart from
 * user and nothing here keeps them in step.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class TaskEntity implements Serializable {

    private String distance;
    private String pushMobile;
    private String pushName;
    private String taskContent;
    private int taskId;
    private long taskPrice;
    private String taskTitle;
    private UserDataBean user;

    public String getDistance() {
        return distance;
    }

    public String getPushMobile() {
        return pushMobile;
    }

    public String getPushName() {
        return pushName;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getTaskPrice() {
        return taskPrice;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public UserDataBean getUser() {
        return user;
    }
}

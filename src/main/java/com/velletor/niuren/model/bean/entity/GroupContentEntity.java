/*
 * Describes one group post: its content id, text, image list, creation time, group id, title and
 * head image, praise state and the users who praised it, and a user state. No setters are
 * declared, so other classes can only read an instance once it is filled. Each getter hands back
 * the stored list itself rather than a copy, and a list stays null when the serialized data held
 * none, so callers should check before iterating.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;
import java.util.List;

public class GroupContentEntity implements Serializable {

    private String contentId;
    private List<String> contentImgList;
    private long createTime;
    private String groupContent;
    private String groupHeadImg;
    private int groupId;
    private String groupTitle;
    private int praiseState;
    private List<UserDataBean> praiseUserList;
    private int userState;

    public String getContentId() {
        return contentId;
    }

    public List<String> getContentImgList() {
        return contentImgList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getGroupContent() {
        return groupContent;
    }

    public String getGroupHeadImg() {
        return groupHeadImg;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public List<UserDataBean> getPraiseUserList() {
        return praiseUserList;
    }

    public int getUserState() {
        return userState;
    }
}

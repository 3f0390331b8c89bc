/*
 * Builds a group announcement request from a group id, title, content, image list and push choice,
 * each written through its own setter.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;
import java.util.List;

/**
 * 发布公告
 */
public class CreateGroupContentRequestVo extends RequestVo {

    private String groupId;//牛圈Id
    private String groupTitle;//标题
    private String groupContent;//内容
    private List<String> contentImgList;//图片
    /**
     * The push choice is a string, not a boolean, and stays null until it is set.
     */
    private String pushState;//是否推送

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGroupContent(String groupContent) {
        this.groupContent = groupContent;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setContentImgList(List<String> contentImgList) {
        this.contentImgList = contentImgList;
    }

    public void setPushState(String pushState) {
        this.pushState = pushState;
    }
}

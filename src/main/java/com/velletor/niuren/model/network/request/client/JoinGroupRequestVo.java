/*
 * Asks to join a group, passing the group id and the reason text given in the application.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 申请加入牛圈
 */
public class JoinGroupRequestVo extends RequestVo {

    private String groupId;
    private String content;//申请理由

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

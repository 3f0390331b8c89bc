/*
 * Shared parameter holder for timeline requests: theme id, theme name and chat room id. Each stays
 * null unless its setter is called, so a caller can fill only the fields its request needs.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 事件轴通用请求参数
 */
public class CommonStringRequestVo extends RequestVo {

    private String themeId;//主题Id
    private String themeName;//主题名称
    private String chatRoomId;//聊天室Id

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }
}

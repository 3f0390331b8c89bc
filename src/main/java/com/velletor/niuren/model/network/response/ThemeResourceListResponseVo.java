/*
 * Holds the payload of a reply listing theme resources as ActivityMessageEntity items, together
 * with a ChatRoomEntity and a page count, in one DataBean reached through getData().
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.bean.entity.ChatRoomEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable instead of extending BaseResponse like the other response classes here,
 * so none of BaseResponse's members exist on this type.
 */
public class ThemeResourceListResponseVo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ArrayList<ActivityMessageEntity> themeResourceList;
        /**
         * Reads 0 until set, the same as a reply that reports no pages.
         */
        private int pageTotalNum;
        private ChatRoomEntity chatInfo;

        public ArrayList<ActivityMessageEntity> getThemeResourceList() {
            return themeResourceList;
        }

        public void setThemeResourceList(ArrayList<ActivityMessageEntity> themeResourceList) {
            this.themeResourceList = themeResourceList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public ChatRoomEntity getChatInfo() {
            return chatInfo;
        }

        public void setChatInfo(ChatRoomEntity chatInfo) {
            this.chatInfo = chatInfo;
        }
    }

}

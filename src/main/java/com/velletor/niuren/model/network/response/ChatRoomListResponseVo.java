/*
 * Describes one chat room view as a DataBean under BaseResponse. It holds heading fields (image,
 * id, title, last chat time), two lists of ChatRoomEntity and a page total. The two lists share an
 * element type but sit in separate fields with separate accessors, so filling one leaves the other
 * untouched.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ChatRoomEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class ChatRoomListResponseVo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int pageTotalNum;
        private String chatRoomHeadImg;
        /**
         * A boxed Integer, unlike the int fields, so it can be null; assigning a null
         * getChatRoomId() result to an int throws NullPointerException.
         */
        private Integer chatRoomId;
        private String chatTitle;
        private ArrayList<ChatRoomEntity> unReadCountList; //聊天室聊天记录
        /**
         * Kept apart from unReadCountList, and nothing here merges or dedupes entries between the
         * two.
         */
        private ArrayList<ChatRoomEntity> unReadCountNewList;
        /**
         * Held as a String, so no time parsing or time-zone handling happens in this class.
         */
        private String lastChatTime;

        public String getLastChatTime() {
            return lastChatTime;
        }

        public void setLastChatTime(String lastChatTime) {
            this.lastChatTime = lastChatTime;
        }

        public ArrayList<ChatRoomEntity> getUnReadCountNewList() {
            return unReadCountNewList;
        }

        public void setUnReadCountNewList(ArrayList<ChatRoomEntity> unReadCountNewList) {
            this.unReadCountNewList = unReadCountNewList;
        }


        public String getChatRoomHeadImg() {
            return chatRoomHeadImg;
        }

        public void setChatRoomHeadImg(String chatRoomHeadImg) {
            this.chatRoomHeadImg = chatRoomHeadImg;
        }

        public String getChatTitle() {
            return chatTitle;
        }

        public void setChatTitle(String chatTitle) {
            this.chatTitle = chatTitle;
        }

        public Integer getChatRoomId() {
            return chatRoomId;
        }

        public void setChatRoomId(Integer chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public ArrayList<ChatRoomEntity> getUnReadCountList() {
            return unReadCountList;
        }

        public void setUnReadCountList(ArrayList<ChatRoomEntity> unReadCountList) {
            this.unReadCountList = unReadCountList;
        }
    }
}

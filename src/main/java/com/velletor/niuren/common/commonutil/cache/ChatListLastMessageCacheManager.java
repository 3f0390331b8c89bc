/*
 * Keeps, per logged-in user, the chat room list with each room's latest message as JSON in shared
 * preferences under "ChatListLastMessageCache_" plus the uid, along with a few related per-room
 * strings. Static methods load through getCacheData, which returns null when no uid is set, then
 * edit the ChatRoomEntity list and write the whole object back. Reading the list through getData
 * sorts it in place with the newest lastChatMsgTime first, so appended entries fall into order on
 * the next read. Deleting a room also clears its message history through ChatHistoryCacheManager.
 */
package com.velletor.niuren.common.commonutil.cache;

import android.text.TextUtils;

import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.ChatRoomEntity;
import com.velletor.niuren.view.mina.client.ConnectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ChatListLastMessageCacheManager {
    /**
     * Starts empty, so a new instance never returns null from getData.
     */
    private ArrayList<ChatRoomEntity> mData = new ArrayList<ChatRoomEntity>();


    /**
     * Appends the id and a comma to the stored string: starting from "", ids 5 then 7 give "5,"
     * and then "5,7,". The key is "last_chat_time_" followed directly by the uid and the room id,
     * with no separator.
     */
    public static void saveDelMessageData(int chatRoomId,int messId){
        String delMessData=getDelMessageData(chatRoomId);
        SPUtil.put(MyApplication.getContext(), "last_chat_time_" + LoginUtil.getUid()+chatRoomId, delMessData+messId+",");
    }
    public static String getDelMessageData(int chatRoomId){
        return (String) SPUtil.get(MyApplication.getContext(), "last_chat_time_" + LoginUtil.getUid()+chatRoomId, "");
    }
    /**
     * Resets that room's id string to empty.
     */
    public static void clearDelMessageData(int chatRoomId){
        SPUtil.put(MyApplication.getContext(), "last_chat_time_" + LoginUtil.getUid()+chatRoomId, "");
    }
    /**
     * Falls back to ConnectUtils.stringNowTime() when the key holds no value.
     */
    public static String getLastChatTime(){
        return (String) SPUtil.get(MyApplication.getContext(), "last_chat_time_" + LoginUtil.getUid(), ConnectUtils.stringNowTime());
    }
    /**
     * A null list is ignored; otherwise the stored list is replaced wholesale, not merged.
     */
    public static void replaceAllData(ArrayList<ChatRoomEntity> dataList) {
        if (dataList != null) {
            ChatListLastMessageCacheManager data = getCacheData();
            // no cache without a logged-in user
            if (data == null) {
                return;
            }
            data.setData(dataList);
            String caChedataname = "ChatListLastMessageCache_" + LoginUtil.getUid();
            SPUtil.put(MyApplication.getContext(), caChedataname, JsonUtil.bean2json(data));
        }
    }

    /**
     * Without a uid this reads nothing and returns a new empty list. Otherwise the result comes
     * from getData and is therefore already sorted.
     */
    public static ArrayList<ChatRoomEntity> getDataList() {
        ArrayList<ChatRoomEntity> dataList;
        if (!TextUtils.isEmpty(LoginUtil.getUid())) {
            String caChedataname = "ChatListLastMessageCache_" + LoginUtil.getUid();

            String data = (String) SPUtil.get(MyApplication.getContext(), caChedataname, "");
            ChatListLastMessageCacheManager chatListLastMessageCache;
            if (!TextUtils.isEmpty(data)) {
                chatListLastMessageCache = (ChatListLastMessageCacheManager) JsonUtil.json2bean(data, ChatListLastMessageCacheManager.class);
            } else {
                chatListLastMessageCache = new ChatListLastMessageCacheManager();
            }
            dataList = chatListLastMessageCache.getData();
        } else {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Linear search of the sorted list; an unknown room or an empty cache falls back to
     * TimeUtil.getCurrentTime().
     */
    public static String getChatStartTime(int chatRoomId) {
        ArrayList<ChatRoomEntity> data = getDataList();
        if (data != null && data.size() > 0) {
            for (ChatRoomEntity chatRoomEntity : data) {
                if (chatRoomId == chatRoomEntity.getChatRoomId()) {
                    return chatRoomEntity.getRoomCreateTime();
                }
            }
        }
        return TimeUtil.getCurrentTime();
    }

    /**
     * Returns null only when LoginUtil.getUid() is empty, which replaceAllData and delData check
     * for.
     */
    private static ChatListLastMessageCacheManager getCacheData() {
        ChatListLastMessageCacheManager chatListLastMessageCache = null;
        if (!TextUtils.isEmpty(LoginUtil.getUid())) {
            String caChedataname = "ChatListLastMessageCache_" + LoginUtil.getUid();
            String data = (String) SPUtil.get(MyApplication.getContext(), caChedataname, "");
            if (!TextUtils.isEmpty(data)) {
                chatListLastMessageCache = (ChatListLastMessageCacheManager) JsonUtil.json2bean(data, ChatListLastMessageCacheManager.class);
            } else {
                chatListLastMessageCache = new ChatListLastMessageCacheManager();
            }
        }
        return chatListLastMessageCache;
    }

    /**
     * With isReplace true, every stored entry with the same room id is removed and the new one is
     * appended at the end. With false, an existing entry wins and the method returns without
     * writing. The append position does not matter, because getData sorts on each read.
     */
    public static void saveData(ChatRoomEntity chatRoomEntity, boolean isReplace) {
        if (!TextUtils.isEmpty(LoginUtil.getUid()) && chatRoomEntity != null) {
            ChatListLastMessageCacheManager data = getCacheData();
            ArrayList<ChatRoomEntity> entities = data.getData();
            Iterator<ChatRoomEntity> iter = entities.iterator();
            while (iter.hasNext()) {
                ChatRoomEntity chatRoom = iter.next();
                if (chatRoom != null) {
                    if (chatRoom.getChatRoomId() == chatRoomEntity.getChatRoomId()) {
                        if (isReplace) {
                            iter.remove();
                        } else {
                            return;
                        }
                    }
                }
            }
            entities.add(chatRoomEntity);
            String caChedataname = "ChatListLastMessageCache_" + LoginUtil.getUid();
            SPUtil.put(MyApplication.getContext(), caChedataname, JsonUtil.bean2json(data));
        }
    }

    /**
     * Room ids of zero or below change nothing, and the history clear is skipped for them.
     */
    public static void delData(int chatRoomId) {
        ChatListLastMessageCacheManager data = getCacheData();
        // no cache without a logged-in user
        if (data == null) {
            return;
        }
        ArrayList<ChatRoomEntity> entities = data.getData();
        if (entities != null && chatRoomId > 0) {
            Iterator<ChatRoomEntity> iter = entities.iterator();
            while (iter.hasNext()) {
                ChatRoomEntity chatRoom = iter.next();
                if (chatRoom != null) {
                    if (chatRoom.getChatRoomId() == chatRoomId) {
                        iter.remove();
                    }
                }
            }
            // The updated list is written back before that room's chat history key is cleared.
            String caChedataname = "ChatListLastMessageCache_" + LoginUtil.getUid();
            SPUtil.put(MyApplication.getContext(), caChedataname, JsonUtil.bean2json(data));
            ChatHistoryCacheManager.delMessageEntityList(chatRoomId + "");
        }
    }

    /**
     * Sorts mData in place on every call, so the returned list and the field share the new order.
     */
    public ArrayList<ChatRoomEntity> getData() {
        if (mData != null && mData.size() > 0) {
            ListSort(mData);
        }
        return mData;
    }

    public void setData(ArrayList<ChatRoomEntity> mData) {
        this.mData = mData;
    }

    /**
     * 列表排序
     */
    public static void ListSort(List<ChatRoomEntity> list) {
        // Sorts in descending order of lastChatMsgTime: times 100, 300, 200 become 300, 200, 100.
        // Ties return 0, and Collections.sort keeps their previous relative order.
        Collections.sort(list, new Comparator<ChatRoomEntity>() {
            @Override
            public int compare(ChatRoomEntity o1, ChatRoomEntity o2) {
                if (o1.getLastChatMsgTime() > o2.getLastChatMsgTime()) {
                    return -1;
                }
                if (o1.getLastChatMsgTime() < o2.getLastChatMsgTime()) {
                    return 1;
                }
                return 0;
            }
        });
    }
}

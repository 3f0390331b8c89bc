/*
 * Persists chat message lists per logged-in user and chat room as JSON in shared preferences,
 * under a key built from "ChatMessageHistoryCache_", the uid from LoginUtil and the room id. An
 * empty string stands for no history: save writes it for a null or empty list, delete writes it
 * directly, and reads turn it into an empty list.
 */
package com.velletor.niuren.common.commonutil.cache;

import android.text.TextUtils;

import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;

import java.util.ArrayList;

public class ChatHistoryCacheManager {
    /**
     * Initialised empty, so a fresh instance returns a non-null list from getData.
     */
    private ArrayList<ActivityMessageEntity> mData = new ArrayList<>();


    public ArrayList<ActivityMessageEntity> getData() {
        return mData;
    }

    public void setData(ArrayList<ActivityMessageEntity> mData) {
        this.mData = mData;
    }

    /**
     * The key is rebuilt from the current uid on each call, so the same room id maps to a
     * different entry after the login changes. Loading the old object only supplies an instance;
     * its stored list is replaced by the argument, not merged with it.
     */
    public static void saveMessageEntityList(ArrayList<ActivityMessageEntity> list, String chatRoomId) {
        String caChedataname = "ChatMessageHistoryCache_" + LoginUtil.getUid() + "_" + chatRoomId;
        if (list != null && list.size() > 0) {
            ChatHistoryCacheManager data = getCacheData(chatRoomId);
            data.setData(list);
            SPUtil.put(MyApplication.getContext(), caChedataname, JsonUtil.bean2json(data));
        } else {
            SPUtil.put(MyApplication.getContext(), caChedataname, "");
        }
    }

    /**
     * An absent or empty key yields an empty list through a new instance.
     */
    public static ArrayList<ActivityMessageEntity> getMessageEntityList(String chatRoomId) {

        String caChedataname = "ChatMessageHistoryCache_" + LoginUtil.getUid() + "_" + chatRoomId;
        String data = (String) SPUtil.get(MyApplication.getContext(), caChedataname, "");
        ChatHistoryCacheManager chatHistoryCache;
        if (!TextUtils.isEmpty(data)) {
            chatHistoryCache = (ChatHistoryCacheManager) JsonUtil.json2bean(data, ChatHistoryCacheManager.class);
        } else {
            chatHistoryCache = new ChatHistoryCacheManager();
        }
        return chatHistoryCache.getData();
    }

    /**
     * Clears by writing an empty string, and only when a value is currently stored.
     */
    public static void delMessageEntityList(String chatRoomId) {
        String caChedataname = "ChatMessageHistoryCache_" + LoginUtil.getUid() + "_" + chatRoomId;
        String data = (String) SPUtil.get(MyApplication.getContext(), caChedataname, "");
        if (!TextUtils.isEmpty(data)) {
            SPUtil.put(MyApplication.getContext(), caChedataname, "");
        }
    }

    /**
     * Same key scheme and empty-string fallback as getMessageEntityList, but returns the whole
     * wrapper object.
     */
    private static ChatHistoryCacheManager getCacheData(String chatRoomId) {
        String caChedataname = "ChatMessageHistoryCache_" + LoginUtil.getUid() + "_" + chatRoomId;
        String data = (String) SPUtil.get(MyApplication.getContext(), caChedataname, "");
        ChatHistoryCacheManager chatHistoryCache;
        if (!TextUtils.isEmpty(data)) {
            chatHistoryCache = (ChatHistoryCacheManager) JsonUtil.json2bean(data, ChatHistoryCacheManager.class);
        } else {
            chatHistoryCache = new ChatHistoryCacheManager();
        }
        return chatHistoryCache;
    }
}

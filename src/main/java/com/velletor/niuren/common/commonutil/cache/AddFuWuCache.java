/*
 * Keeps a list of BusinessEntity records as JSON in shared preferences under the key
 * "AddFuWuCache", with each record identified inside the list by its flag. Every static entry
 * point reloads the whole object through getCache and edits it with an instance method. Save and
 * delete then write the full JSON back and post a CommonEvent tagged "AddFuWuCache" through
 * EventUtil. getListData drops entries whose user id LoginUtil.isMe rejects, but only in the
 * returned list; that filtering is not written back.
 */
package com.velletor.niuren.common.commonutil.cache;

import android.content.Context;

import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessEntity;

import java.util.ArrayList;
import java.util.Iterator;

public class AddFuWuCache {
    /**
     * Serialized field that is null until the first save, or when the stored JSON has no list, so
     * every instance method checks it before use.
     */
    public ArrayList<BusinessEntity> cacheList;

    public AddFuWuCache() {
    }

    /**
     * The order is load, upsert by flag, write the whole object back, then send the change event.
     */
    public static void saveData(Context context, BusinessEntity temp) {
        AddFuWuCache data = getCache(context);
        data.saveBusiness(temp);

        SPUtil.put(context, "AddFuWuCache", JsonUtil.bean2json(data));


        sendEvent();
    }

    /**
     * Never returns null: a missing list becomes a new empty list that is not stored.
     */
    public static ArrayList<BusinessEntity> getListData(Context context) {
        ArrayList<BusinessEntity> data = getCache(context).getCacheList();
        if (data == null) {
            data = new ArrayList<BusinessEntity>();
        }
        return data;
    }

    public static void delData(Context context, BusinessEntity temp) {
        AddFuWuCache data = getCache(context);
        data.delBusiness(temp);
        SPUtil.put(context, "AddFuWuCache", JsonUtil.bean2json(data));

        // Deletion posts the same "AddFuWuCache" tag as saving, so subscribers cannot tell the two
        // apart from the event data.
        sendEvent();
    }

    /**
     * The argument is matched against entity flags, so zero or negative values always yield null
     * (see getBusiness).
     */
    public static BusinessEntity getData(Context context, long time) {
        AddFuWuCache data = getCache(context);
        return data.getBusiness(time);
    }

    /**
     * Falls back to a new empty instance both when nothing is stored and when json2bean returns
     * null, so callers never receive null. The stored value is cast to String, so this key must
     * only ever hold a string.
     */
    private static AddFuWuCache getCache(Context context) {
        Object obj = SPUtil.get(context, "AddFuWuCache", "");
        AddFuWuCache data = null;
        if (obj != null) {
            String jsonData = (String) obj;
            Object objj = JsonUtil.json2bean(jsonData, AddFuWuCache.class);
            if (objj != null) {
                data = (AddFuWuCache) objj;
            } else {
                data = new AddFuWuCache();
            }
        } else {
            data = new AddFuWuCache();
        }
        return data;
    }

    /**
     * Removes every entry that shares temp's flag, not just the first one; null entries are
     * skipped and kept.
     */
    public void delBusiness(BusinessEntity temp) {
        if (temp != null && cacheList != null && cacheList.size() > 0) {
            Iterator<BusinessEntity> iter = cacheList.iterator();
            while (iter.hasNext()) {
                BusinessEntity temp1 = iter.next();
                if (temp1 != null && temp.getFlag() == temp1.getFlag()) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Mutates cacheList in place, removing each entry whose user id, converted to a string,
     * LoginUtil.isMe rejects; null entries survive. The stored JSON still holds the removed
     * entries, because getListData never writes this instance back.
     */
    public ArrayList<BusinessEntity> getCacheList() {
        //检验登录
        if (cacheList != null && cacheList.size() > 0) {
            Iterator<BusinessEntity> iter = cacheList.iterator();
            while (iter.hasNext()) {
                BusinessEntity temp1 = iter.next();
                if (temp1 != null) {
                    if (!LoginUtil.isMe(temp1.getUserId() + "")) {
                        iter.remove();
                    }
                }
            }
        }
        return cacheList;
    }

    private static void sendEvent() {
        CommonEvent<String> event = new CommonEvent<String>();
        event.setData("AddFuWuCache");
        EventUtil.sendEvent(event);
    }

    /**
     * Upsert by flag: with stored flags [3, 5], saving flag 5 replaces index 1 and the size stays
     * 2, while saving flag 8 appends and the size becomes 3. A null argument changes nothing.
     */
    public void saveBusiness(BusinessEntity temp) {
        if (temp != null) {
            if (cacheList == null) {
                cacheList = new ArrayList<BusinessEntity>();
            }
            boolean isChange = false;
            for (int i = 0; i < cacheList.size(); i++) {
                BusinessEntity temp1 = cacheList.get(i);
                if (temp1 != null && temp.getFlag() == temp1.getFlag()) {
                    cacheList.set(i, temp);
                    isChange = true;
                    break;
                }
            }
            if (!isChange) {
                cacheList.add(temp);
            }
        }

    }

    /**
     * Returns the first non-null entry carrying this flag, or null when there is none or when flag
     * is not positive.
     */
    public BusinessEntity getBusiness(long flag) {
        if (flag > 0 && cacheList != null && cacheList.size() > 0) {
            for (BusinessEntity temp : cacheList) {
                if (temp != null && flag == temp.getFlag()) {
                    return temp;
                }
            }
        }
        return null;
    }
}

/*
 * Stores a list of BusinessEntity records as JSON in shared preferences under the key
 * "AddShangPinCache", with each record identified by its flag. Each static call reloads the object
 * via getCache and changes it through an instance method. Save and delete then write the complete
 * JSON back. Unlike the "AddFuWuCache" variant, no event is posted after a write. getListData
 * hides other users' entries only in the list it returns.
 */
package com.velletor.niuren.common.commonutil.cache;

import android.content.Context;

import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;

import java.util.ArrayList;
import java.util.Iterator;

public class AddShangPinCache {
    /**
     * Null until something is saved, so every instance method guards against it.
     */
    public ArrayList<BusinessEntity> cacheList;

    public AddShangPinCache() {
    }

    /**
     * Reads the stored object, upserts the entity by flag, and overwrites the key with the full
     * serialized object.
     */
    public static void saveData(Context context, BusinessEntity temp) {
        AddShangPinCache data = getCache(context);
        data.saveBusiness(temp);

        SPUtil.put(context, "AddShangPinCache", JsonUtil.bean2json(data));
    }

    /**
     * Callers always get a list; when none is stored, a new empty one is returned without being
     * persisted.
     */
    public static ArrayList<BusinessEntity> getListData(Context context) {
        ArrayList<BusinessEntity> data = getCache(context).getCacheList();
        if (data == null) {
            data = new ArrayList<BusinessEntity>();
        }
        return data;
    }

    public static void delData(Context context, BusinessEntity temp) {
        AddShangPinCache data = getCache(context);
        data.delBusiness(temp);
        SPUtil.put(context, "AddShangPinCache", JsonUtil.bean2json(data));
    }

    /**
     * The long argument is compared with entity flags; non-positive values return null.
     */
    public static BusinessEntity getData(Context context, long time) {
        AddShangPinCache data = getCache(context);
        return data.getBusiness(time);
    }

    /**
     * A missing value or a null result from json2bean both produce a fresh empty instance. The
     * stored value is cast to String.
     */
    private static AddShangPinCache getCache(Context context) {
        Object obj = SPUtil.get(context, "AddShangPinCache", "");
        AddShangPinCache data = null;
        if (obj != null) {
            String jsonData = (String) obj;
            Object objj = JsonUtil.json2bean(jsonData, AddShangPinCache.class);
            if (objj != null) {
                data = (AddShangPinCache) objj;
            } else {
                data = new AddShangPinCache();
            }
        } else {
            data = new AddShangPinCache();
        }
        return data;
    }

    /**
     * Every entry with a matching flag is removed, and null elements are left in place.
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
     * Filters cacheList in place by LoginUtil.isMe on each entry's user id as a string, keeping
     * null elements. The removal affects only this loaded instance, not the stored JSON.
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

    /**
     * Replaces the first entry with an equal flag or appends at the end: for flags [2, 4], saving
     * 4 keeps two entries, while saving 9 gives [2, 4, 9]. Null input is ignored.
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
     * Linear search for the first non-null entry with the given flag; returns null when the flag
     * is not positive or nothing matches.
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

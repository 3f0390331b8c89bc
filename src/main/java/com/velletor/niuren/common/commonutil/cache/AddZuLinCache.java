/*
 * Persists a list of BusinessEntity records as JSON in shared preferences under "AddZuLinCache",
 * with each record keyed by its flag. Each static method reloads the full object through getCache
 * and applies one instance operation. Save and delete then write the whole object back without
 * posting any event. getListData filters out entries that LoginUtil.isMe rejects, but only in its
 * return value.
 */
package com.velletor.niuren.common.commonutil.cache;

import android.content.Context;

import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;

import java.util.ArrayList;
import java.util.Iterator;

public class AddZuLinCache {
    /**
     * Stays null until the first saveBusiness call creates it, or when the stored JSON lacks it.
     */
    public ArrayList<BusinessEntity> cacheList;

    public AddZuLinCache() {
    }

    /**
     * Whole-object rewrite: load, upsert by flag, then put the new JSON under the same key.
     */
    public static void saveData(Context context, BusinessEntity temp) {
        AddZuLinCache data = getCache(context);
        data.saveBusiness(temp);

        SPUtil.put(context, "AddZuLinCache", JsonUtil.bean2json(data));

    }

    /**
     * The result is never null; an absent list becomes a fresh empty list that is not saved.
     */
    public static ArrayList<BusinessEntity> getListData(Context context) {
        ArrayList<BusinessEntity> data = getCache(context).getCacheList();
        if (data == null) {
            data = new ArrayList<BusinessEntity>();
        }
        return data;
    }

    public static void delData(Context context, BusinessEntity temp) {
        AddZuLinCache data = getCache(context);
        data.delBusiness(temp);
        SPUtil.put(context, "AddZuLinCache", JsonUtil.bean2json(data));

    }

    /**
     * Looks up by flag, and any value of zero or below yields null.
     */
    public static BusinessEntity getData(Context context, long time) {
        AddZuLinCache data = getCache(context);
        return data.getBusiness(time);
    }

    /**
     * Returns a new empty instance when the key is unset or when parsing returns null. The stored
     * value is cast to String.
     */
    private static AddZuLinCache getCache(Context context) {
        Object obj = SPUtil.get(context, "AddZuLinCache", "");
        AddZuLinCache data = null;
        if (obj != null) {
            String jsonData = (String) obj;
            Object objj = JsonUtil.json2bean(jsonData, AddZuLinCache.class);
            if (objj != null) {
                data = (AddZuLinCache) objj;
            } else {
                data = new AddZuLinCache();
            }
        } else {
            data = new AddZuLinCache();
        }
        return data;
    }

    /**
     * Drops all entries whose flag equals temp's; null entries and a null or empty list leave
     * things unchanged.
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
     * Removes, from this instance's list, entries whose user id string fails LoginUtil.isMe, while
     * null entries remain. The removal is not written back.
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
     * Flag-based upsert: with flags [1, 6], saving 6 overwrites index 1, while saving 7 appends to
     * give three entries. Null input does nothing.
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
     * First non-null match on flag wins; otherwise, or when flag is not positive, the result is
     * null.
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

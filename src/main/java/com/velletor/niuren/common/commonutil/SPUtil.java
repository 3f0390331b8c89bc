/*
 * Stores and reads values in one private preferences file. put chooses the typed setter from the
 * value's runtime type, and get chooses the typed getter from the default's type. A caller must
 * therefore pass a default of the same boxed type that was stored and cast the returned Object.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类描述: SharedPreferences 存取工具类。取出的类型与默认值的类型一致
 */
public class SPUtil {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "niuren_share_data";

    private static SharedPreferences getSp(Context context) {
        // Uses the application context, so the context passed in is needed only during the call.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型分别存入；null 和其他类型按字符串存入
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Integer and Long are stored differently: putting 5 and reading with a default of 5L hits
        // a ClassCastException and returns the default.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Other types, such as Double, are stored as their toString text. A null value is
            // passed to putString, which SharedPreferences treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 取数据，按默认值的类型取出；存的类型与默认值不同时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        try {
            if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else {
                // Reads with a null default so that a missing key returns defaultObject itself,
                // whatever its type.
                String value = sp.getString(key, null);
                return value != null ? value : defaultObject;
            }
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }

    /**
     * 移除某个key值对应的数据
     */
    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}

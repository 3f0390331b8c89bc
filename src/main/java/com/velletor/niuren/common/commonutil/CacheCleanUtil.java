/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * the recursive sizes of both and formats the total. clearAllCache removes everything inside both
 * directories but keeps the two roots.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 类描述: 应用缓存（内部和外部缓存目录）的大小和清理
 */
public class CacheCleanUtil {

    /**
     * 缓存大小，如 "0K"、"12.5KB"、"3.2MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录里的全部内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        // getExternalCacheDir can return null, and listFiles returns null for a non-directory or
        // on an I/O error; both cases are skipped.
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory's children are removed first because File.delete fails on a
                // non-empty directory.
                deleteDir(child);
            }
            // The delete result is ignored, so files that cannot be removed stay without any
            // error.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // A total under 1024 bytes is shown as "0K".
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or TB is reached. Example: 3,355,443 bytes
        // gives 3276.8 KB, then 3.19999 MB, which rounds to "3.2MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // stripTrailingZeros turns 2.00 into 2. toPlainString keeps 10.00 as "10" and not "1E+1".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}

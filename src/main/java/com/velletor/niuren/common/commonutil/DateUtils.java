/*
 * Parses a "yyyy-MM-dd HH:mm" string in the default time zone into epoch milliseconds. A
 * non-matching string throws ParseException to the caller.
 */
package com.velletor.niuren.common.commonutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 类描述: 日期转换
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm" 转为毫秒时间戳
     */
    public static long dateToStamp(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
    }
}

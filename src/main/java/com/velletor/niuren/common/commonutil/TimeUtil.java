/*
 * Static helpers that turn epoch timestamps and second or millisecond counts into Chinese display
 * strings: full dates, short dates, playback durations and countdowns. The timestamp formatters
 * share one rule. Zero or negative input gives an empty string, a 13-digit value is read as
 * milliseconds, and any other value is read as seconds and multiplied by 1000. Each call builds
 * its own SimpleDateFormat in the device's default time zone, except the duration formatter, which
 * uses UTC. Private Calendar comparisons check whether two moments share a half-day, a day number
 * or a year.
 */
package com.velletor.niuren.common.commonutil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 *
 * 时间转换
 *
 */

public class TimeUtil {
    private static int MILL_MIN = 1000 * 60; //1分钟ms
    /**
     * 3,600,000 ms; getHourTime compares millisecond input against this to decide whether the hour
     * field is printed.
     */
    private static int MILL_HOUR = MILL_MIN * 60; //1小时ms
    private static int MILL_DAY = MILL_HOUR * 24; //1天ms

    private static String JUST_NOW = "刚刚";
    private static String MIN = "分钟前";
    private static String HOUR = "小时前";
    private static String DAY = "天前";
    private static String MONTH = "月前";
    private static String YEAR = "年前";

    private static String YESTER_DAY = "昨天";
    private static String THE_DAY_BEFORE_YESTER_DAY = "前天";
    private static String TODAY = "今天";

    private static String DATE_FORMAT = "M月d日 HH:mm";
    private static String YEAR_FORMAT = "yyyy年 M月d日 HH:mm";

    private TimeUtil (){
    }

    private static Calendar msgCalendar = null;
    private static SimpleDateFormat dayFormat = null;
    private static SimpleDateFormat dateFormat = null;
    private static SimpleDateFormat yearFormat = null;


    /**
     * Time转换 列表页（旧）：  2016年08月16日 16:49
     *
     * @return  列表页（旧）：  2016年08月16日 16:49
     */
    public static String getListTimeOld(long time) {
        String result;
        if (time < 1) {
            result = "";
        } else {
            // The digit count picks the unit: 1471337340000 has 13 digits and is used as
            // milliseconds, while 1471337340 has 10 and is multiplied by 1000 first. A value
            // without 13 digits must fit in an int, or Integer.parseInt throws
            // NumberFormatException.
            String str_num = time + "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            if (str_num.length() == 13) {
                result = sdf.format(new Date(Long.parseLong(str_num)));
            } else {
                result = sdf.format(new Date(Integer.parseInt(str_num) * 1000L));
            }
        }
        return result;
    }

    /**
     * Time转换 列表页：  2016年08月16日 16:49
     *
     * @return  列表页：  2016年08月16日 16:49
     */
    public static String getListTime(long time) {
        String result;
        if (time < 1) {
            result = "";
        } else {
            String str_num = time + "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            if (str_num.length() == 13) {
                result = sdf.format(new Date(Long.parseLong(str_num)));
            } else {
                result = sdf.format(new Date(Integer.parseInt(str_num) * 1000L));
            }
        }
        return result;
    }


    /**
     * Time转换 列表页--小： 08/20 02:23:36
     *
     * @return  列表页--小： 08/20 02:23:36
     */
    public static String getListTimeSmall(long time) {
        String result;
        if (time < 1) {
            result = "";
        } else {
            String str_num = time + "";
            // Drops the year and adds seconds; because the default time zone is used, the same
            // input can print different hours on devices in different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss");
            if (str_num.length() == 13) {
                result = sdf.format(new Date(Long.parseLong(str_num)));
            } else {
                result = sdf.format(new Date(Integer.parseInt(str_num) * 1000L));
            }
        }
        return result;
    }


    /**
     * Time转换 播放： 02:23
     *
     * @return  播放： 02:23
     */
    public static String getHourTime(long time) {
        String result;
        if (time < 1) {
            result = "";
        } else {
            String str_num = time + "";
            // The value is formatted in UTC as a duration, and an hour or more adds the hour
            // field. 143 prints 02:23 and 3723 prints 1:02:03.
            SimpleDateFormat sdf = new SimpleDateFormat(time >= (str_num.length() == 13 ? MILL_HOUR : 60 * 60) ? "H:mm:ss" : "mm:ss");
            // UTC keeps the epoch origin at hour zero, so a 143 s duration does not pick up the
            // device's offset as extra hours.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            if (str_num.length() == 13) {
                result = sdf.format(new Date(Long.parseLong(str_num)));
            } else {
                result = sdf.format(new Date(Integer.parseInt(str_num) * 1000L));
            }
        }
        return result;
    }

    /**
     * Time转换  中国 2018年07月10日
     */
    public static String getChinaTime(long time) {
        String result;
        if (time < 1) {
            result = "";
        } else {
            String str_num = time + "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            if (str_num.length() == 13) {
                result = sdf.format(new Date(Long.parseLong(str_num)));
            } else {
                result = sdf.format(new Date(Integer.parseInt(str_num) * 1000L));
            }
        }
        return result;
    }


    /**
     * Time转换  9分12秒
     */
    public static String getMinTime(int time) {
        String result;
        // Zero and negative counts both give 0分0秒. For 552 s, 552/60 = 9 and 552%60 = 12, giving
        // 9分12秒; minutes are not capped, so 3723 s gives 62分3秒.
        if (time > 0) {
            int min = time / 60;
            int sec = time % 60;
            result = min + "分" + sec + "秒";
        } else {
            result = "0分0秒";
        }
        return result;
    }

    /**
     * Time转换  剩余时间：1天2小时3分4秒
     */
    public static String getShengYuTime(long longtime) {
        String result;
        if (longtime > 0) {
            // Input is milliseconds truncated to whole seconds, so 1 to 999 ms prints 0分0秒 through
            // the last branch.
            int time = (int) (longtime / 1000);
            // The comparisons are inclusive. Exactly 86400 s prints 1天0小时0分0秒,
            // and exactly 3600 s prints 1小时0分0秒.
            if (time >= 60 * 60 * 24) {
                // For 90061000 ms: 90061 s / 86400 = 1 day, the remainder 3661 gives 1 hour, and
                // 61 gives 1 minute and 1 second, so the text is 1天1小时1分1秒.
                int day = time / (60 * 60 * 24);
                int hour = (time % (60 * 60 * 24)) / (60 * 60);
                int min = ((time % (60 * 60 * 24)) % (60 * 60)) / 60;
                int sec = ((time % (60 * 60 * 24)) % (60 * 60)) % 60;
                result = day+"天"+hour + "小时" +min + "分" + sec + "秒";
            } else if (time >= 60 * 60) {
                int hour = time / (60 * 60);
                int min = (time % (60 * 60)) / 60;
                int sec = (time % (60 * 60)) % 60;
                result = hour + "小时" + min + "分" + sec + "秒";
            } else {
                int min = time / 60;
                int sec = time % 60;
                result = min + "分" + sec + "秒";
            }
        } else {
            result = "0分0秒";
        }
        return result;
    }

    //判断当前时间和消息时间是否在同一上下午
    private static boolean isSameHalfDay(Calendar now, Calendar msg){
        // Hour 12 belongs to both halves: if both hours are at or below 12 the result is true,
        // otherwise both must be at or above 12. Now 12 and message 15 gives true; now 9 and
        // message 15 gives false.
        boolean result = true;
        int nowHour = now.get(Calendar.HOUR_OF_DAY);
        int msgHour = msg.get(Calendar.HOUR_OF_DAY);

        boolean isSameAfterNoon = true;
        if(!((nowHour<=12) & (msgHour<=12))){
            isSameAfterNoon = (nowHour>=12) & (msgHour>=12);
        }

        result &= isSameAfterNoon;
        return result;
    }

    private static boolean isSameDay(Calendar now, Calendar msg){
        // Only day-of-year numbers are compared, so day 45 of two different years counts as the
        // same day; isSameYear checks the year separately.
        int nowDay = now.get(Calendar.DAY_OF_YEAR);
        int msgDay = msg.get(Calendar.DAY_OF_YEAR);
        return (nowDay == msgDay);
    }

    private static boolean isYesterDay(Calendar now, Calendar msg){
        // True only for a day-of-year difference of exactly 1, so 1 January against 31 December of
        // the year before gives 1 - 365 = -364 and false.
        int nowDay = now.get(Calendar.DAY_OF_YEAR);
        int msgDay = msg.get(Calendar.DAY_OF_YEAR);
        return ((nowDay-msgDay) == 1);
    }
    private static boolean isTheDayBeforeYesterDay(Calendar now, Calendar msg){
        int nowDay = now.get(Calendar.DAY_OF_YEAR);
        int msgDay = msg.get(Calendar.DAY_OF_YEAR);
        return ((nowDay-msgDay)==2);
    }

    private static boolean isSameYear(Calendar now, Calendar msg){
        int nowYear=now.get(Calendar.YEAR);
        int msgYear = msg.get(Calendar.YEAR);
        return (nowYear == msgYear);
    }

    public static String getCurrentTime(){
        // Formats the moment of the call as 24-hour yyyy-MM-dd HH:mm:ss in the default time zone.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }
}

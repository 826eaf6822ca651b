package com.torvodor.yoop.zdbvender.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与换算。服务器时间串的格式为 yyyy-MM-dd HH:mm:ss。
 */
public class DateUtils {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(Date date, String pattern) {
        // A new formatter on each call, because a shared SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** yyyy-MM-dd */
    public static String getDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm */
    public static String getTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /** 如"星期一" */
    public static String getWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes WEEK.
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 当前时间：type 0 为 yyyy-MM-dd HH:mm:ss（打印时间、定位时间），其他为 yyyy-MM-dd（单据日期）。
     */
    public static String getCurrentTime(int type) {
        return format(new Date(), type == 0 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
    }

    /**
     * 今天加 day 天的日期 yyyy-MM-dd；day 为负数时是之前的日期，如 -10 为十天前，0 为今天。
     */
    public static String getOldDate(int day) {
        Calendar c = Calendar.getInstance();
        // Rolls across month and year ends, e.g. -1 from the first of a month gives the previous
        // month's last day.
        c.add(Calendar.DAY_OF_MONTH, day);
        return getDate(c.getTime());
    }

    /** "yyyy-MM-dd HH:mm[:ss]" 截取为 HH:mm；更短的原样返回 */
    public static String cutTimehm(String time) {
        // Characters 11 to 15 are HH:mm in "yyyy-MM-dd HH:mm:ss"; null passes through unchanged.
        return time != null && time.length() >= 16 ? time.substring(11, 16) : time;
    }

    /** "yyyy-MM-dd HH:mm[:ss]" 截取为 yyyy-MM-dd HH:mm；更短的原样返回 */
    public static String cutTimeymdhm(String time) {
        return time != null && time.length() >= 16 ? time.substring(0, 16) : time;
    }

    /** yyyy-MM-dd HH:mm:ss 转为秒级时间戳；不合格式时为 0 */
    public static int StringToTimestamp(String time) {
        try {
            // parse ignores trailing characters after the pattern and uses the default time zone.
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}

package com.torvodor.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：格式化时pattern为null取"yyyy-MM-dd HH:mm:ss"，解析时pattern为null取"yyyy-MM-dd"；一周从周一开始
 */
public class DateUtil {
    private static final String DATETIME = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD = "yyyy-MM-dd";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEK_SHORT = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern == null ? DATETIME : pattern).format(date);
    }

    public static String getCurTime(String pattern) {
        return dateToString(new Date(), pattern);
    }

    /** 解析失败返回null */
    public static Date strToDate(String str, String pattern) {
        try {
            return str == null ? null : new SimpleDateFormat(pattern == null ? YMD : pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 解析失败时为当前时间 */
    public static Calendar getCalendar(String str, String pattern) {
        Calendar c = Calendar.getInstance();
        Date d = strToDate(str, pattern);
        if (d != null) {
            c.setTime(d);
        }
        return c;
    }

    /** n天后(负数为n天前)的当前时刻 */
    public static Date afterNDayDate(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return c.getTime();
    }

    public static String afterNDayYMD(int n) {
        return dateToString(afterNDayDate(n), YMD);
    }

    /** date(yyyy-MM-dd，null为今天)加上n天，返回yyyy-MM-dd */
    public static String getNextDay(String date, String n) {
        Calendar c = date == null ? Calendar.getInstance() : getCalendar(date, YMD);
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(n.trim()));
        return dateToString(c.getTime(), YMD);
    }

    /** 明天起7天的日期，按pattern格式化 */
    public static String[] getCurDateAfterWeekDateDM(String pattern) {
        String[] dates = new String[7];
        for (int i = 0; i < 7; i++) {
            dates[i] = dateToString(afterNDayDate(i + 1), pattern);
        }
        return dates;
    }

    public static String[] getCurDateAfterWeekDateYMD() {
        return getCurDateAfterWeekDateDM(YMD);
    }

    /** 如"星期一" */
    public static String getDateOfWeek(Calendar calendar) {
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 如"周一" */
    public static String getWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK_SHORT[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** 本周一 00:00 */
    public static Date getFirstDayOfWeek() {
        Calendar c = today();
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c.getTime();
    }

    /** 本周日 00:00 */
    public static Date getLastDayOfWeek() {
        Calendar c = Calendar.getInstance();
        c.setTime(getFirstDayOfWeek());
        c.add(Calendar.DAY_OF_MONTH, 6);
        return c.getTime();
    }

    public static Date getFirstdayofMonth() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getFirstdayofYear() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTime();
    }
}

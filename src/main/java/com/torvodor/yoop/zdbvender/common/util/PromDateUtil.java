/*
 * Classifies a promotion against server time and builds its countdown, with all three times held
 * as "yyyy-MM-dd HH:mm:ss" strings. Server time is either passed in directly or rebuilt from the
 * local clock and an offset produced earlier by getDifferTime. getTimer first calls getPromState,
 * then uses daysBetween for long spans, or secondsBetween with secondToTime for spans under a day,
 * to fill a PromDateBean. The static getPromTimeBucket separately formats the start–end range as
 * display text.
 */
package com.torvodor.yoop.zdbvender.common.util;

import com.torvodor.yoop.zdbvender.business.promtionposters.PromDateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 促销活动时间工具类
 */
public class PromDateUtil {
    //服务器返回的时间
    private String _serverTime;
    //促销活动开始时间
    private String _bdate;
    //促销活动结束时间
    private String _edate;

    /**
     * 构造方法
     *
     * @param serverTime
     * @param bdate
     * @param edate
     */
    public PromDateUtil(String serverTime, String bdate, String edate) {
        _serverTime = serverTime;
        _bdate = bdate;
        _edate = edate;
    }

    /**
     * 构造方法
     *
     * @param differTime 时间差 （与服务器时间的差）
     * @param bdate      促销活动开始时间
     * @param edate      促销活动结束时间
     */
    public PromDateUtil(long differTime, String bdate, String edate) {
        // Formatting and reparsing the current time cuts off milliseconds, so the computed server
        // time lands on a whole second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nDate = sdf.format(new Date());
        long nTime = 0;
        try {
            nTime = sdf.parse(nDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // differTime is local minus server, as getDifferTime returns it. Example: local 10:00:05
        // with differTime 5000 gives server time 10:00:00. If parsing failed, nTime stays 0 and
        // the result is the epoch minus the offset.
        _serverTime = sdf.format(new Date(nTime - differTime));
        _bdate = bdate;
        _edate = edate;
    }

    /**
     * 构造方法
     *
     * @param serverTime
     */
    public PromDateUtil(String serverTime) {
        // Leaves _bdate and _edate null; getDifferTime reads only _serverTime.
        _serverTime = serverTime;
    }

    /**
     * 获取本地与与服务器时间差
     */
    public long getDifferTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nDate = sDateFormat.format(new java.util.Date());
        long serverTime = 0;
        long nTime = 0;

        try {
            // Both times are parsed at second precision, so the difference is whole seconds in
            // milliseconds. Example: local 12:00:30.7 and server 12:00:00 give 30000.
            nTime = sDateFormat.parse(nDate).getTime();
            serverTime = sDateFormat.parse(_serverTime).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        // Positive when the local clock is ahead of the server; if parsing fails it is 0.
        return nTime - serverTime;
    }

    /**
     * 促销活动时间段
     * 0:未开始
     * 1:进行中
     * 2:已结束
     */
    public int getPromState() {

        // A parse failure leaves that Date null, and the comparisons below then throw
        // NullPointerException.
        int state = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date sTime = null;
        Date bTime = null;
        Date eTime = null;

        try {
            sTime = sdf.parse(_serverTime);
            bTime = sdf.parse(_bdate);
            eTime = sdf.parse(_edate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The comparisons are strict: a server time exactly equal to the start still counts as 0
        // (not started), and one exactly equal to the end still counts as 1 (running).
        if (sTime.getTime() > bTime.getTime()) {
            if (sTime.getTime() > eTime.getTime()) {
                state = 2;
            } else {
                state = 1;
            }
        } else {
            state = 0;
        }
        return state;
    }

    /**
     * 获取促销活动倒计时信息（相差天数或时、分、秒）
     */
    public PromDateBean getTimer() {
        // Timer types: 1 means whole days until start, 2 means h/m/s until start, 3 means whole
        // days until end, 4 means h/m/s until end. State 2 sets no timer type or counts.
        PromDateBean pdb = new PromDateBean();
        int state = getPromState();
        pdb.setState(state);

        if (state == 0) {
            // Whole days, truncated. Example: a start 30 hours away gives 1 and timer type 1; 20
            // hours away gives 0 and switches to the h/m/s countdown.
            int day = daysBetween(_bdate, _serverTime);
            if (day == 0) {
                pdb.setTimerType(2);
                pdb.setDay(day);
                int second = secondsBetween(_bdate, _serverTime);
                int[] timeArr = secondToTime(second);
                // secondToTime always returns a three-element array, so this check always passes.
                if (timeArr != null && timeArr.length == 3) {
                    pdb.setHour(timeArr[0]);
                    pdb.setMinute(timeArr[1]);
                    pdb.setSecond(timeArr[2]);
                }
            } else {
                pdb.setTimerType(1);
                pdb.setDay(day);
            }
        } else if (state == 1) {
            int day = daysBetween(_edate, _serverTime);
            if (day == 0) {
                pdb.setTimerType(4);
                pdb.setDay(day);
                int second = secondsBetween(_edate, _serverTime);
                int[] timeArr = secondToTime(second);
                if (timeArr != null && timeArr.length == 3) {
                    pdb.setHour(timeArr[0]);
                    pdb.setMinute(timeArr[1]);
                    pdb.setSecond(timeArr[2]);
                }
            } else {
                pdb.setTimerType(3);
                pdb.setDay(day);
            }
        }

        return pdb;
    }

    /**
     * Target minus server time, in whole days. Integer division truncates toward zero, so 47 hours
     * gives 1, and a target in the past gives zero or a negative number.
     */
    private int daysBetween(String time, String serverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date Time = null;
        Date sTime = null;

        try {
            Time = sdf.parse(time);
            sTime = sdf.parse(serverTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (int) ((Time.getTime() - sTime.getTime()) / 1000 / 60 / 60 / 24);
    }

    /**
     * 结束时间 - 开始时间
     * 得到的是相差的小时数
     */
    private int hoursBetween(String time, String serverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date Time = null;
        Date sTime = null;

        try {
            Time = sdf.parse(time);
            sTime = sdf.parse(serverTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (int) ((Time.getTime() - sTime.getTime()) / 1000 / 60 / 60);
    }

    /**
     * 结束时间 - 开始时间
     * 得到的是相差的分钟数
     */
    private int minutesBetween(String time, String serverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date Time = null;
        Date sTime = null;

        try {
            Time = sdf.parse(time);
            sTime = sdf.parse(serverTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (int) ((Time.getTime() - sTime.getTime()) / 1000 / 60);
    }

    /**
     * 结束时间 - 开始时间
     * 得到的是相差的秒数
     */
    private int secondsBetween(String time, String serverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date Time = null;
        Date sTime = null;

        try {
            Time = sdf.parse(time);
            sTime = sdf.parse(serverTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The millisecond difference divided down to seconds is cast to int. That holds spans of
        // up to about 68 years.
        return (int) ((Time.getTime() - sTime.getTime()) / 1000);
    }


    /**
     * 将秒数换算成时、分、秒
     *
     * @param second 秒数
     * @return 时、分、秒组成的数组
     */
    private int[] secondToTime(int second) {

        // Splits seconds into {hours, minutes, seconds}; zero or negative input gives {0, 0, 0}.
        // Example: 3725 gives {1, 2, 5}. The nested checks give the same result as plain division
        // and remainder.
        int[] time = new int[3];

        int h = 0;
        int m = 0;
        int s = 0;

        if (second > 0) {

            // tempTime holds the seconds left after the whole hours are taken out, e.g. 3725 %
            // 3600 = 125.
            int tempTime = second % 3600;
            if (second >= 3600) {
                h = second / 3600;
                if (tempTime != 0) {
                    if (tempTime >= 60) {
                        m = tempTime / 60;
                        if (tempTime % 60 != 0) {
                            s = tempTime % 60;
                        }
                    } else {
                        s = tempTime;
                    }
                }
            } else {
                // Under an hour, so h stays 0. Example: 125 gives 2 minutes and 5 seconds.
                m = second / 60;
                if (second % 60 != 0) {
                    s = second % 60;
                }
            }
        }
        time[0] = h;
        time[1] = m;
        time[2] = s;
        return time;
    }

    /**
     * 获取促销活动时间段文本
     */
    public static String getPromTimeBucket(String BDate, String EDate, int periodType) {
        Calendar calendar;
        SimpleDateFormat simpleDateFormat;
        SimpleDateFormat simpleDateFormatTemp;

        String startTime = "";
        String endTime = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start = null;
        Date end = null;
        try {
            // A parse failure leaves start or end null, which calendar.setTime below cannot
            // handle.
            start = sdf.parse(BDate);
            end = sdf.parse(EDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The calendar only carries each Date to the formatter; every output pattern is numeric.
        calendar = Calendar.getInstance(Locale.CHINESE);
        switch (periodType) {
            case 2:
                calendar.setTime(start);
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                startTime = simpleDateFormat.format(calendar.getTime());

                simpleDateFormatTemp = new SimpleDateFormat("HH:mm");
                calendar.setTime(end);
                endTime = simpleDateFormatTemp.format(calendar.getTime());
                break;
            default:
                calendar.setTime(start);
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                startTime = simpleDateFormat.format(calendar.getTime());

                calendar.setTime(end);
                endTime = simpleDateFormat.format(calendar.getTime());
                break;
        }
        return startTime + " 至 " + endTime;
    }
}

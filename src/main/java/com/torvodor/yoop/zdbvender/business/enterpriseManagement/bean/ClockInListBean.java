/*
 * One row of a clock-in list, where viewType says which of the held beans the row shows: a day
 * group in clockRec, or single records in clockInInfo and clockOffInfo. The class is Serializable,
 * so each bean it holds must be too for the row to serialize, and ClockInfoGroupBean and
 * ClockInfoBean both are.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/**
 * description: 考勤打卡列表 Bean
 */

public class ClockInListBean implements Serializable {

    /**
     * Clock kinds, separate from the row kinds below: 0 for attendance and 1 for a free clock.
     */
    public static final int CLOCK_TYPE_ATTENDANCE = 0;//考勤
    public static final int CLOCK_TYPE_FREE = 1; //自由打卡

    /**
     * Row kinds for viewType run from 1 to 6: date header, record, exception header, avatar,
     * sign-in and sign-out. None uses 0, so a row whose viewType was never set matches no kind.
     */
    public static final int CLOCK_LIST_VIEW_TYPE_GROUP = 1;//打卡日期
    public static final int CLOCK_LIST_VIEW_TYPE_CHILD = 2;//打卡记录
    public static final int CLOCK_LIST_VIEW_TYPE_GROUP2 = 3;//打卡异常
    public static final int CLOCK_LIST_VIEW_TYPE_AVATAR = 4;//头像
    public static final int CLOCK_LIST_VIEW_TYPE_CHILD2 = 5;//签到
    public static final int CLOCK_LIST_VIEW_TYPE_CHILD3 = 6;//签退


    private int viewType;
    private ClockInfoGroupBean clockRec;
    private ClockInfoBean clockInInfo;
    private ClockInfoBean clockOffInfo;


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ClockInfoGroupBean getClockRec() {
        return clockRec;
    }

    public void setClockRec(ClockInfoGroupBean clockRec) {
        this.clockRec = clockRec;
    }

    public ClockInfoBean getClockInInfo() {
        return clockInInfo;
    }

    public void setClockInInfo(ClockInfoBean clockInInfo) {
        this.clockInInfo = clockInInfo;
    }

    public ClockInfoBean getClockOffInfo() {
        return clockOffInfo;
    }

    public void setClockOffInfo(ClockInfoBean clockOffInfo) {
        this.clockOffInfo = clockOffInfo;
    }
}

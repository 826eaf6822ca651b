/*
 * One work interval in an attendance setup: its name, order, punch-in and punch-out times, the
 * clock records made in it, the times that fall outside attendance, flags for missing punches, and
 * the earliest and latest punch seen. Everything is plain storage. The flags and the earliest and
 * latest values are set from outside rather than worked out from signlist, so changing signlist
 * does not update them.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description: 区间Bean
 */

public class IntervalBean implements Serializable {

    private long objectid;
    private long gid;
    private String intervalname;//限定名称
    /**
     * Order among the intervals; nothing here sorts by it.
     */
    private int seq;
    /**
     * Times are strings and are never parsed here. String order matches time order only when every
     * value uses the same fixed width: "09:00" sorts before "18:00", but "9:00" sorts after
     * "18:00".
     */
    private String punchintime;//上班时间（为字符串）
    private String punchouttime;//下班时间（为字符串）
    private String remark;
    /**
     * Clock records for this interval, held as ClockInfoBean entries; null until set.
     */
    private List<ClockInfoBean> signlist;//签到列表
    /**
     * Kept apart from signlist and holding ClockTimeBean entries, not clock records.
     */
    private List<ClockTimeBean> clockTimeList;//非考勤时间
    /**
     * These flags are ints using 0 and 1; a fresh bean starts at 0 for both, meaning no punch is
     * reported missing until something sets them.
     */
    private int ispunchin;  //是否缺少上班打卡 0：否 1：是
    private int ispunchout; //是否缺少下班打卡 0：否 1：是
    /**
     * Stored as strings like the interval bounds, with the same caution about comparing them as
     * text.
     */
    private String earliestpunch; //本区间的最早打卡时间
    private String latestpunch;  //本区间的最后打卡时间

    public long getObjectId() {
        return objectid;
    }

    public void setObjectId(long objectid) {
        this.objectid = objectid;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getIntervalName() {
        return intervalname;
    }

    public void setIntervalName(String intervalName) {
        this.intervalname = intervalName;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getPunchInTime() {
        return punchintime;
    }

    public void setPunchInTime(String punchInTime) {
        this.punchintime = punchInTime;
    }

    public String getPunchOutTime() {
        return punchouttime;
    }

    public void setPunchOutTime(String punchOutTime) {
        this.punchouttime = punchOutTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ClockInfoBean> getSignList() {
        return signlist;
    }

    public void setSignList(List<ClockInfoBean> signList) {
        this.signlist = signList;
    }

    public List<ClockTimeBean> getClockTimeList() {
        return clockTimeList;
    }

    public void setClockTimeList(List<ClockTimeBean> clockTimeList) {
        this.clockTimeList = clockTimeList;
    }

    public int getIspunchin() {
        return ispunchin;
    }

    public void setIspunchin(int ispunchin) {
        this.ispunchin = ispunchin;
    }

    public int getIspunchout() {
        return ispunchout;
    }

    public void setIspunchout(int ispunchout) {
        this.ispunchout = ispunchout;
    }

    public String getEarliestpunch() {
        return earliestpunch;
    }

    public void setEarliestpunch(String earliestpunch) {
        this.earliestpunch = earliestpunch;
    }

    public String getLatestpunch() {
        return latestpunch;
    }

    public void setLatestpunch(String latestpunch) {
        this.latestpunch = latestpunch;
    }
}

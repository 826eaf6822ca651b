/*
 * One clock record: when it happened, where (coordinates and address), its description, status,
 * sequence number and attached photos. signtype decides the label that getClockTitle returns.
 * ClockInfoGroupBean lists these records per day, and ClockInListBean points at one for sign-in
 * and one for sign-out.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/**
 * description: 考勤打卡记录 Bean
 */

public class ClockInfoBean implements Serializable {

    private long intid; //签到id
    private int seq; //顺序号
    /**
     * Read through getSignType; only 1 and 2 get their own titles in getClockTitle, and every
     * other value is shown as a free clock.
     */
    private int signtype;//签到类型
    private String signtime; //签到时间
    /**
     * Primitive doubles start at 0.0, so a record with no position set reads as 0,0 rather than
     * null; check signaddress to tell whether a place was recorded.
     */
    private double longitude; //签到经度
    private double latitude; //签到纬度
    private String signaddress; //签到位置
    private String signdsp; //签到描述
    private String signstatus; //签到状态
    private String inttime;
    private int staffid;
    /**
     * Several photo references share one string, so a reader has to split on commas to get each
     * one; a single photo has no comma at all.
     */
    private String photos; //签到图片，逗号分隔

    /**
     * Worked out from signtype on every call, never stored: 1 gives sign-in, 2 gives sign-out, and
     * anything else, such as 0 or 3, gives free clock. So a bean whose type was never set (0)
     * reads as a free clock.
     */
    public String getClockTitle() {
        return (getSignType() == 1) ? "签到" : (getSignType() == 2 ? "签退" : "自由打卡");
    }

    public long getIntid() {
        return intid;
    }

    public void setIntid(long intid) {
        this.intid = intid;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSignType() {
        return signtype;
    }

    public void setSignType(int signTypp) {
        this.signtype = signTypp;
    }

    public String getSignTime() {
        return signtime;
    }

    public void setSignTime(String signTime) {
        this.signtime = signTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getSignAddress() {
        return signaddress;
    }

    public void setSignAddress(String signAddress) {
        this.signaddress = signAddress;
    }

    public String getSignDsp() {
        return signdsp;
    }

    public void setSignDsp(String signDsp) {
        this.signdsp = signDsp;
    }

    public String getSignStatus() {
        return signstatus;
    }

    public void setSignStatus(String signStatus) {
        this.signstatus = signStatus;
    }

    public int getStaffid() {
        return staffid;
    }

    public String getInttime() {
        return inttime;
    }

    public void setInttime(String inttime) {
        this.inttime = inttime;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }
}

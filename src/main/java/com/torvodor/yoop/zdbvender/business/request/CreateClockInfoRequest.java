/*
 * Holds a clock-in or clock-out record: an id, the post code, whether it is the start or end of
 * work, the time, coordinates, address, a note and photos. Unlike the other request classes shown,
 * it extends nothing and has no getUrl. It is a plain holder with getters and setters that keep
 * every value exactly as set.
 */
package com.torvodor.yoop.zdbvender.business.request;

/**
 * 上下班登记
 */
public class CreateClockInfoRequest {
    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long intid;
    private String staffpos;//岗位编号
    /**
     * Int defaulting to 0, which is neither of the listed codes 1 and 2, so the caller must set
     * one of them.
     */
    private int signtype;//打上下班卡类型：1上班 2：下班
    /**
     * The time is a plain string; no format is parsed or checked here.
     */
    private String signtime;//打卡时间
    /**
     * Longitude and latitude default to 0.0 if not set.
     */
    private double longitude;//经度
    private double latitude;//纬度
    private String signaddress;//打卡地点
    private String signdsp;//备注
    /**
     * All photos share one string with semicolons between them; the class neither splits nor joins
     * them.
     */
    private String photos;//照片，以分号分割

    public long getIntid() {
        return intid;
    }

    public void setIntid(long intid) {
        this.intid = intid;
    }

    public String getStaffpos() {
        return staffpos;
    }

    public void setStaffpos(String staffpos) {
        this.staffpos = staffpos;
    }

    public int getSigntype() {
        return signtype;
    }

    public void setSigntype(int signtype) {
        this.signtype = signtype;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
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

    public String getSignaddress() {
        return signaddress;
    }

    public void setSignaddress(String signaddress) {
        this.signaddress = signaddress;
    }

    public String getSigndsp() {
        return signdsp;
    }

    public void setSigndsp(String signdsp) {
        this.signdsp = signdsp;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }


}

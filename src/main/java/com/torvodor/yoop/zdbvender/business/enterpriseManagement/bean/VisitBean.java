/*
 * Serializable record of one customer visit: the customer's identity, address and coordinates,
 * plus the sign-in and sign-out times, places and coordinates and two distance values. It is a
 * passive holder, with every field set and read through its own accessor and nothing computed or
 * checked. The distance fields therefore only hold what a caller stores in them.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/**
 * description: 拜访记录(包含审核内容)
 */
public class VisitBean implements Serializable {
    private long custid;          //所属客户ID
    private String custname;      //所属客户名称
    private String address;       //企业地址
    /**
     * Coordinates are primitive doubles that read 0.0 until set, so an unset position looks like a
     * real point at zero latitude and longitude rather than a missing one.
     */
    private double longitude;     //经度
    private double latitude;      //纬度

    /**
     * Visit and sign-out times are plain strings; no date format is checked here.
     */
    private String visittime;    //拜访时间
    /**
     * The sign-in position is kept apart from the customer's own coordinates above, so both
     * positions can be held side by side for the same visit.
     */
    private double signlongitude;//签到经度
    private double signlatitude;//签到纬度
    private String signaddr;//签到地址
    private String signoutaddr;//签出地址
    private String signouttime;//签出时间
    private double signoutlongitude;//签出经度
    private double signoutlatitude;//签出纬度
    /**
     * Neither distance is derived from the stored coordinates by this class; the unit is whatever
     * the caller uses when setting it.
     */
    private double signoutdistance;//签出距离
    private double visitdistance;  // 拜访距离

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getVisittime() {
        return visittime;
    }

    public void setVisittime(String visittime) {
        this.visittime = visittime;
    }

    public double getSignlongitude() {
        return signlongitude;
    }

    public void setSignlongitude(double signlongitude) {
        this.signlongitude = signlongitude;
    }

    public double getSignlatitude() {
        return signlatitude;
    }

    public void setSignlatitude(double signlatitude) {
        this.signlatitude = signlatitude;
    }

    public String getSignaddr() {
        return signaddr;
    }

    public void setSignaddr(String signaddr) {
        this.signaddr = signaddr;
    }

    public String getSignoutaddr() {
        return signoutaddr;
    }

    public void setSignoutaddr(String signoutaddr) {
        this.signoutaddr = signoutaddr;
    }

    public String getSignouttime() {
        return signouttime;
    }

    public void setSignouttime(String signouttime) {
        this.signouttime = signouttime;
    }

    public double getSignoutlongitude() {
        return signoutlongitude;
    }

    public void setSignoutlongitude(double signoutlongitude) {
        this.signoutlongitude = signoutlongitude;
    }

    public double getSignoutlatitude() {
        return signoutlatitude;
    }

    public void setSignoutlatitude(double signoutlatitude) {
        this.signoutlatitude = signoutlatitude;
    }

    public double getSignoutdistance() {
        return signoutdistance;
    }

    public void setSignoutdistance(double signoutdistance) {
        this.signoutdistance = signoutdistance;
    }

    public double getVisitdistance() {
        return visitdistance;
    }

    public void setVisitdistance(double visitdistance) {
        this.visitdistance = visitdistance;
    }
}

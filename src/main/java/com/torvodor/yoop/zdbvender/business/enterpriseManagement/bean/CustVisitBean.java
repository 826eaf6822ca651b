/*
 * A planned customer visit: the customer's id, name, address and coordinates, the visit time, and
 * separate sign-in and sign-out positions with the sign-out time. Three coordinate pairs sit side
 * by side (customer, sign-in and sign-out), each read through its own getters. Nothing here
 * compares them, measures a distance between them or checks that sign-out follows sign-in. Every
 * member is a plain accessor over its field.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/**
 * description: 客户拜访计划 Bean
 */

public class CustVisitBean implements Serializable {

    private long custid;  //客户
    private String custname; //客户名称
    private String address; //客户地址
    /**
     * Where the customer is; the pairs below record where the visitor actually was when signing in
     * and out.
     */
    private double longitude; //客户经度
    private double latitude;  //客户纬度
    private String visittime; //拜访时间
    /**
     * Primitive doubles default to 0.0, so a missing sign-in position reads as 0,0, not null.
     * Check signaddr for null to tell whether a sign-in was recorded.
     */
    private double signlongitude; //签到位置
    private double signlatitude; //签到位置
    private String signaddr; //签到位置
    private String signoutaddr; //签退位置
    /**
     * Sign-out has its own time field but sign-in has none; visittime is the only other time kept
     * here.
     */
    private String signouttime; //签退时间
    /**
     * Like the sign-in pair, these stay 0.0 until set, so a visit with no sign-out reads as 0,0.
     */
    private double signoutlongitude; //签退位置
    private double signoutlatitude; //签退位置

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


}

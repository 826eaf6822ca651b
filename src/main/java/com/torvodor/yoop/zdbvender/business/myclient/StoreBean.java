package com.torvodor.yoop.zdbvender.business.myclient;

import java.io.Serializable;

/**
 * Store record with location and visit-plan fields. Primitive fields default to 0, so a store
 * never given coordinates reads latitude 0.0 and longitude 0.0, which cannot be told apart from a
 * real zero. isPlan is an int, not a boolean, and its values are not defined here.
 */
public class StoreBean implements Serializable {
    private long storeId;
    private String storeName;
    private String storeAddress;
    private int custeid;
    private String contact;
    private String telephone;
    private String picUrl;
    /**
     * picVersion is kept beside picUrl, but nothing in this class ties the two together.
     */
    private int picVersion;
    private double latitude;
    private double longitude;
    /**
     * distance is stored as given; nothing here computes it from latitude and longitude.
     */
    private double distance;
    private int isPlan;
    /**
     * planDate and signTime are plain strings; no date format is enforced.
     */
    private String planDate;
    private int routeId;
    private String signTime;
    private int status;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public int getCusteid() {
        return custeid;
    }

    public void setCusteid(int custeid) {
        this.custeid = custeid;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicVersion() {
        return picVersion;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

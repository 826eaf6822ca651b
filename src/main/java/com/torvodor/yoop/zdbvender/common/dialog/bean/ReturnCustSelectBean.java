package com.torvodor.yoop.zdbvender.common.dialog.bean;

/**
 * 退货转单时可选的客户（门店）。
 */
public class ReturnCustSelectBean {
    private boolean selected;
    /**
     * storeId is a long while routeId and eid are int, so mapped values must match these setter
     * types.
     */
    private long storeId;
    private String storeName;
    private String storeAddress;
    private String contact;
    private String telephone;
    /**
     * Coordinates and distance are doubles that default to 0.0, so an unset value reads as zero
     * rather than missing.
     */
    private double longitude;
    private double latitude;
    private double distance;
    /**
     * isPlan and status are int codes that are 0 when not set.
     */
    private int isPlan;
    private int status;
    /**
     * planDate and signTime are stored exactly as given; nothing here parses them.
     */
    private String planDate;
    private int routeId;
    /**
     * picUrl and picVersion are set separately; picVersion stays 0 when not set.
     */
    private String picUrl;
    private int picVersion;
    private String signTime;
    private int eid;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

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

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }
}

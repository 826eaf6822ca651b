/*
 * Plain data holder for one nearby shop: ids, name, address, contact details, coordinates, a
 * distance value and picture details. Every field is read and written through an unvalidated
 * getter and setter pair. Unset numeric fields read as 0 and unset strings as null.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or removing fields makes earlier serialized instances unreadable.
 */
public class ShopInfoBean implements Serializable {

    private int custeid;
    private int flag;
    /**
     * The store id is a long, while custeid and flag are ints, so values copied between them must
     * fit the narrower type.
     */
    private long storeId;
    private String storeName;
    private String storeAddress;
    private String contact;
    private String telephone;
    /**
     * The coordinates are stored as given, with no range check on either setter.
     */
    private double longitude;
    private double latitude;
    /**
     * The distance is never computed from longitude and latitude here. It holds whatever a caller
     * sets.
     */
    private double distance;
    //商家图片信息
    private String picUrl;
    /**
     * The picture version is kept apart from picUrl, and nothing in this class keeps the two in
     * step.
     */
    private int picVersion;

    public int getCusteid() {
        return custeid;
    }

    public void setCusteid(int custeid) {
        this.custeid = custeid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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


}

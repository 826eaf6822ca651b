package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field breaks deserializing
 * copies written before.
 */
public class ApprovalDetail implements Serializable {
    private long storeId;
    private String storeName;
    private String address;
    private String applyTime;
    /**
     * Numeric ids and type codes are primitives and read as 0 when never set.
     */
    private int areaId;
    private String areaName;
    private String baiduAddr;
    private String busiName;
    private int busiType;
    private String contact;
    private String contactMobile;
    /**
     * latitude and longitude are primitives, so an unset position reads as 0.0, not null, and
     * cannot be told apart from a real 0,0 by value.
     */
    private double latitude;
    private double longitude;
    private String manager;
    private String managerMobile;
    private String managerTele;
    private int orgType;
    /**
     * The field and its accessors keep the upper-case QQ; getQQ and setQQ follow that casing.
     */
    private String QQ;
    private String smallLogoFile;
    private int source;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBaiduAddr() {
        return baiduAddr;
    }

    public void setBaiduAddr(String baiduAddr) {
        this.baiduAddr = baiduAddr;
    }

    public String getBusiName() {
        return busiName;
    }

    public void setBusiName(String busiName) {
        this.busiName = busiName;
    }

    public int getBusiType() {
        return busiType;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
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

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public String getManagerTele() {
        return managerTele;
    }

    public void setManagerTele(String managerTele) {
        this.managerTele = managerTele;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getSmallLogoFile() {
        return smallLogoFile;
    }

    public void setSmallLogoFile(String smallLogoFile) {
        this.smallLogoFile = smallLogoFile;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}

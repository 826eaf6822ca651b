package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so field changes break deserializing copies written before.
 */
public class CustomerListResponseBean implements Serializable {
    /**
     * eid is an int here but a String in AccessInfo.
     */
    private int eid;
    private long storeId;
    private String storeName;
    private String address;
    /**
     * Spelled arear here; ApprovalDetail uses areaId and areaName for its area fields.
     */
    private int arearId;
    private String arearName;
    private String baiduAddr;
    private String contact;
    private String contactMobile;
    private String contactTele;
    private String helpCode;
    /**
     * isAdd and custflag are ints, 0 when unset.
     */
    private int isAdd;
    private String manager;
    private String managerMobile;
    private String managerTele;
    private int orgType;
    private String picUrl;
    private int custType;
    private String custTypeName;
    private int custflag;
    private String groupName;
    /**
     * latitude and longitude are primitives and read as 0.0 when unset.
     */
    private double latitude;
    private double longitude;
    /**
     * Lower-case qq here, unlike QQ in ApprovalDetail.
     */
    private String qq;
    /**
     * Defaults to false; the getter is getSelected, not isSelected.
     */
    private boolean selected;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getArearId() {
        return arearId;
    }

    public void setArearId(int arearId) {
        this.arearId = arearId;
    }

    public String getArearName() {
        return arearName;
    }

    public void setArearName(String arearName) {
        this.arearName = arearName;
    }

    public String getBaiduAddr() {
        return baiduAddr;
    }

    public void setBaiduAddr(String baiduAddr) {
        this.baiduAddr = baiduAddr;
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

    public String getContactTele() {
        return contactTele;
    }

    public void setContactTele(String contactTele) {
        this.contactTele = contactTele;
    }

    public String getHelpCode() {
        return helpCode;
    }

    public void setHelpCode(String helpCode) {
        this.helpCode = helpCode;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCustType() {
        return custType;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }

    public String getCustTypeName() {
        return custTypeName;
    }

    public void setCustTypeName(String custTypeName) {
        this.custTypeName = custTypeName;
    }

    public int getCustflag() {
        return custflag;
    }

    public void setCustflag(int custflag) {
        this.custflag = custflag;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

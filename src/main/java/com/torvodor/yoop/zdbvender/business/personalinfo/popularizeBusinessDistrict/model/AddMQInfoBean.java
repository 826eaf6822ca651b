package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model;

import java.io.Serializable;

/**
 * Serializable so it can be put in an Intent or Bundle. Unset ids default to 0 and names to null.
 */
public class AddMQInfoBean implements Serializable {
    private int busType;
    private int mgId;
    private String mgName;
    private String aliasName;
    private String storeName;

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public int getMgId() {
        return mgId;
    }

    public void setMgId(int mgId) {
        this.mgId = mgId;
    }

    public String getMgName() {
        return mgName;
    }

    public void setMgName(String mgName) {
        this.mgName = mgName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

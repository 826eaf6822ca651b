package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/**
 * Request holding staffid and searchdate. The date stays a string, so its format is up to the
 * caller.
 */
public class StaackLineRequestBean implements Serializable {
    private long staffid;
    private String searchdate;

    public long getStaffid() {
        return staffid;
    }

    public void setStaffid(long staffid) {
        this.staffid = staffid;
    }

    public String getSearchdate() {
        return searchdate;
    }

    public void setSearchdate(String searchdate) {
        this.searchdate = searchdate;
    }
}

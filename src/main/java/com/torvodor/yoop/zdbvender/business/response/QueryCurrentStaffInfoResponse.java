package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;

public class QueryCurrentStaffInfoResponse implements Serializable {
    /**
     * This is long here but int in QueryMyApplyLeaveListRequest. Casting 2147483648L to int yields
     * -2147483648.
     */
    private long staffid;
    private String mobileno;
    private String posname;

    public long getStaffid() {
        return staffid;
    }

    public void setStaffid(long staffid) {
        this.staffid = staffid;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }
}

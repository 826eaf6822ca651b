package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;

public class AddShopInfoResponse implements Serializable {
    /**
     * custid is long while eid is int. Storing custid in an int truncates any value above
     * Integer.MAX_VALUE.
     */
    private long custid;
    private String custname;
    private int eid;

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

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }
}

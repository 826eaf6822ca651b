package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

import java.io.Serializable;
import java.util.List;

/**
 * When the whole bean is serialized, picslist and its elements must be serializable too.
 */
public class CustBean implements Serializable {
    private long custid;
    private String custname;
    private String contact;
    private String contactmobile;
    private int days;
    /**
     * picsnum is stored rather than computed from picslist, so the two can disagree.
     */
    private int picsnum;
    /**
     * Reuses ChargeDetailBean.PicBean and stays null until set.
     */
    private List<ChargeDetailBean.PicBean> picslist;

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

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getPicsnum() {
        return picsnum;
    }

    public void setPicsnum(int picsnum) {
        this.picsnum = picsnum;
    }

    public List<ChargeDetailBean.PicBean> getPicslist() {
        return picslist;
    }

    public void setPicslist(List<ChargeDetailBean.PicBean> picslist) {
        this.picslist = picslist;
    }
}

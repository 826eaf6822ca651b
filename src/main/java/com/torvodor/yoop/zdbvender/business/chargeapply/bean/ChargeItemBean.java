package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

import java.io.Serializable;

/**
 * This has the same simple name as the mycustomer ChargeItemBean it extends, so the parent must be
 * named in full. Within this package, ChargeItemBean refers to this subclass.
 */
public class ChargeItemBean extends com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeItemBean implements Serializable {
    /**
     * actid and custid are long, so keep them long when copying ids between beans.
     */
    private long actid;
    private String actname;
    private double actvalue;
    /**
     * Dates are kept as strings. No parsing or order check happens here.
     */
    private String bdate;
    private String edate;
    private String creatdate;
    private String creator;
    private long custid;
    private String feename;
    private double feevalue;
    private int fromid;
    private int goodsnum;
    /**
     * status is a number and statusName is its text. They are set separately and are not kept in
     * step.
     */
    private int status;
    private String statusName;

    public long getActid() {
        return actid;
    }

    public void setActid(long actid) {
        this.actid = actid;
    }

    public String getActname() {
        return actname;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public double getActvalue() {
        return actvalue;
    }

    public void setActvalue(double actvalue) {
        this.actvalue = actvalue;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getCreatdate() {
        return creatdate;
    }

    public void setCreatdate(String creatdate) {
        this.creatdate = creatdate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getFeename() {
        return feename;
    }

    public void setFeename(String feename) {
        this.feename = feename;
    }

    public double getFeevalue() {
        return feevalue;
    }

    public void setFeevalue(double feevalue) {
        this.feevalue = feevalue;
    }

    public int getFromid() {
        return fromid;
    }

    public void setFromid(int fromid) {
        this.fromid = fromid;
    }

    public int getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(int goodsnum) {
        this.goodsnum = goodsnum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}

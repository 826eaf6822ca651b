package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.io.Serializable;

/**
 * Per-customer counts. All ints default to 0 and custname to null, so a customer with no activity
 * looks like an unset record.
 */
public class CustormVisitBean implements Serializable {
    private long custid;
    private String custname;
    private int goodsnum;
    private int ordernum;
    private int visitnum;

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

    public int getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(int goodsnum) {
        this.goodsnum = goodsnum;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public int getVisitnum() {
        return visitnum;
    }

    public void setVisitnum(int visitnum) {
        this.visitnum = visitnum;
    }
}

package com.torvodor.yoop.zdbvender.business.junkmanagement.bean;

import java.io.Serializable;

/**
 * One row of the junk order list shown by JunkOrderListActivity. sheetid is an int here but a long
 * in JunkOrderDetailsResponseBean, so the list casts it with (long) before passing it on.
 */
public class JunkListResponseBean implements Serializable {
    private int sheetid;
    private String applicationdate;
    private String custname;
    private int goodscount;
    private double itemvalue;
    private String operator;
    private int status;

    public int getSheetid() {
        return sheetid;
    }

    public void setSheetid(int sheetid) {
        this.sheetid = sheetid;
    }

    public String getApplicationdate() {
        return applicationdate;
    }

    public void setApplicationdate(String applicationdate) {
        this.applicationdate = applicationdate;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
    }

    public double getItemvalue() {
        return itemvalue;
    }

    public void setItemvalue(double itemvalue) {
        this.itemvalue = itemvalue;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

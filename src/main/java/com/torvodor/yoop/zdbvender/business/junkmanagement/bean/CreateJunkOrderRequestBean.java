/*
 * Carries the header of a request to create a junk order, with its goods lines held in goodslist
 * as CreateJunkOrderRequestGoodsBean items. The class only stores values through plain getters and
 * setters and checks nothing. Unset numbers therefore read as 0, and unset strings and goodslist
 * read as null. applicationdate is kept as unparsed text.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.bean;

import java.util.List;

public class CreateJunkOrderRequestBean {
    private long custid;
    private String notes;
    private double itemvalue;
    private String operator;
    private int fromid;
    /**
     * sheetid is a long while refsheetid is a String, so a referenced sheet number is carried as
     * text, and no conversion between the two happens here.
     */
    private long sheetid;
    private int deptid;

    private String refsheetid;
    private int status;

    private int stockid;
    private String applicationdate;

    private List<CreateJunkOrderRequestGoodsBean> goodslist;

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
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

    public int getFromid() {
        return fromid;
    }

    public void setFromid(int fromid) {
        this.fromid = fromid;
    }

    public String getRefsheetid() {
        return refsheetid;
    }

    public void setRefsheetid(String refsheetid) {
        this.refsheetid = refsheetid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApplicationdate() {
        return applicationdate;
    }

    public void setApplicationdate(String applicationdate) {
        this.applicationdate = applicationdate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing goods through the
     * returned list changes this request, and a request that never had setGoodslist called returns
     * null.
     */
    public List<CreateJunkOrderRequestGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<CreateJunkOrderRequestGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }
}

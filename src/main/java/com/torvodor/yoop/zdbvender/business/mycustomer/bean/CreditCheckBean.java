/*
 * Plain holder for a credit-check result: a handle id and name, a stock quantity, and a return
 * code and message. Each value is exposed as a getter and setter with no conversion.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

public class CreditCheckBean {
    private String handleid;
    private String handlename;
    private double stockqty;
    /**
     * The return code is stored as a String and never parsed here, so comparing it needs equals,
     * not ==.
     */
    private String handleretcode;
    private String handleretmsg;

    public String getHandleid() {
        return handleid;
    }

    public void setHandleid(String handleid) {
        this.handleid = handleid;
    }

    public String getHandlename() {
        return handlename;
    }

    public void setHandlename(String handlename) {
        this.handlename = handlename;
    }

    public String getHandleretcode() {
        return handleretcode;
    }

    public void setHandleretcode(String handleretcode) {
        this.handleretcode = handleretcode;
    }

    public String getHandleretmsg() {
        return handleretmsg;
    }

    public void setHandleretmsg(String handleretmsg) {
        this.handleretmsg = handleretmsg;
    }

    public double getStockqty() {
        return stockqty;
    }

    public void setStockqty(double stockqty) {
        this.stockqty = stockqty;
    }
}

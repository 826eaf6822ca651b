package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;

/**
 * One row of the delivery-documents list.
 */
public class DeliveryDocumentsBean implements Serializable {
    private long sheetid;
    private int sheettype;
    private String custname;
    private String contact;
    private String contactmobile;
    private String deliveryaddress;
    private String senddate;
    /**
     * goodscount is a String, not a number. Sorting or summing it needs parsing, and its text is
     * shown as received.
     */
    private String goodscount;
    /**
     * recvalue is a double amount and is 0.0 when absent.
     */
    private double recvalue;
    private String cyclename;

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getSheettype() {
        return sheettype;
    }

    public void setSheettype(int sheettype) {
        this.sheettype = sheettype;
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

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        this.deliveryaddress = deliveryaddress;
    }

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public String getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(String goodscount) {
        this.goodscount = goodscount;
    }

    public double getRecvalue() {
        return recvalue;
    }

    public void setRecvalue(double recvalue) {
        this.recvalue = recvalue;
    }

    public String getCyclename() {
        return cyclename;
    }

    public void setCyclename(String cyclename) {
        this.cyclename = cyclename;
    }
}

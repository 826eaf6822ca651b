package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Contact-bill detail with its goods lines. Java serialization needs every element of goodslist,
 * and the list itself, to be Serializable, or writing the bean throws NotSerializableException.
 */
public class ContactBillDetailsBean implements Serializable {
    private long sheetid;
    private int sheettype;
    private String docsheetid;
    private long custid;
    private String custname;
    private String address;
    private String contact;
    private String contactmobile;
    private String qq;
    /**
     * Coordinates are plain doubles and stay 0.0 when the server omits them. A 0.0 pair cannot be
     * told apart from a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    private String refperson;
    /**
     * Due and expiry dates stay as strings. No format is parsed or enforced in this class.
     */
    private String duedate;
    private String expiredate;
    /**
     * The four amounts are held as double, so sums of them need rounding before display or
     * comparison. Nothing here keeps them consistent with one another.
     */
    private double docvalue;
    private double hasvalue;
    private double adjustvalue;
    private double waitvalue;
    private List<ContactBillDetailsGoodsBean> goodslist;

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

    public String getDocsheetid() {
        return docsheetid;
    }

    public void setDocsheetid(String docsheetid) {
        this.docsheetid = docsheetid;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getRefperson() {
        return refperson;
    }

    public void setRefperson(String refperson) {
        this.refperson = refperson;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public double getDocvalue() {
        return docvalue;
    }

    public void setDocvalue(double docvalue) {
        this.docvalue = docvalue;
    }

    public double getHasvalue() {
        return hasvalue;
    }

    public void setHasvalue(double hasvalue) {
        this.hasvalue = hasvalue;
    }

    public double getAdjustvalue() {
        return adjustvalue;
    }

    public void setAdjustvalue(double adjustvalue) {
        this.adjustvalue = adjustvalue;
    }

    public double getWaitvalue() {
        return waitvalue;
    }

    public void setWaitvalue(double waitvalue) {
        this.waitvalue = waitvalue;
    }

    public List<ContactBillDetailsGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ContactBillDetailsGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }
}

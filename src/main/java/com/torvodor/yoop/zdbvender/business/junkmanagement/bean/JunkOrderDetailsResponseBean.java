package com.torvodor.yoop.zdbvender.business.junkmanagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Full details of one junk order. status and processstatus are two separate ints, and nothing in
 * this bean keeps them consistent with each other.
 */
public class JunkOrderDetailsResponseBean implements Serializable {
    /**
     * A long, wider than the int sheetid of the list row. A value from the list always fits here;
     * a value copied the other way may not.
     */
    private long sheetid;
    private int status;
    private int processstatus;
    private long custid;
    private String custname;
    private String address;
    private String contact;
    private String contactmoblie;
    private String qq;
    private int deptid;
    private String deptname;
    private int stockid;
    private String stockname;
    private String operator;
    private String operatortele;
    private String applicationdate;
    private String editdate;
    private String notes;
    /**
     * A double, so sums and comparisons of salevalue can pick up binary rounding error; round
     * before showing or comparing it.
     */
    private double salevalue;
    /**
     * The goods lines reuse the create-request goods bean, so any change to that bean also changes
     * what this list holds.
     */
    private List<CreateJunkOrderRequestGoodsBean> goodslist;

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProcessstatus() {
        return processstatus;
    }

    public void setProcessstatus(int processstatus) {
        this.processstatus = processstatus;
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

    /**
     * The accessors keep the field's spelling as it stands. Renaming them changes the bean
     * property name.
     */
    public String getContactmoblie() {
        return contactmoblie;
    }

    public void setContactmoblie(String contactmoblie) {
        this.contactmoblie = contactmoblie;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public String getStockname() {
        return stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatortele() {
        return operatortele;
    }

    public void setOperatortele(String operatortele) {
        this.operatortele = operatortele;
    }

    public String getApplicationdate() {
        return applicationdate;
    }

    public void setApplicationdate(String applicationdate) {
        this.applicationdate = applicationdate;
    }

    public String getEditdate() {
        return editdate;
    }

    public void setEditdate(String editdate) {
        this.editdate = editdate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public double getSalevalue() {
        return salevalue;
    }

    public void setSalevalue(double salevalue) {
        this.salevalue = salevalue;
    }

    public List<CreateJunkOrderRequestGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<CreateJunkOrderRequestGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }
}

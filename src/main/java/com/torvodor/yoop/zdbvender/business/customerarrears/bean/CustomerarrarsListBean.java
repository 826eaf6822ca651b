/*
 * Plain data holder for one customer entry. It has the same name, amounts and showcredit value as
 * CustomerAccountBean, plus a long custid, but lacks the two file name strings. Getters and
 * setters store and return fields unchanged with no validation.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

public class CustomerarrarsListBean {

    /**
     * As a primitive long, custid defaults to 0 when never set.
     */
    private long custid;
    private String custname;
    private double recvalue;
    private double prerecvalue;
    private double creditvalue;
    private double tempcreditvalue;
    private double forzenvalue;
    /**
     * Stored as given; nothing in this class computes it from the other amounts.
     */
    private double surplusvalue;
    private int showcredit;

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

    public double getRecvalue() {
        return recvalue;
    }

    public void setRecvalue(double recvalue) {
        this.recvalue = recvalue;
    }

    public double getPrerecvalue() {
        return prerecvalue;
    }

    public void setPrerecvalue(double prerecvalue) {
        this.prerecvalue = prerecvalue;
    }

    public double getCreditvalue() {
        return creditvalue;
    }

    public void setCreditvalue(double creditvalue) {
        this.creditvalue = creditvalue;
    }

    public double getTempcreditvalue() {
        return tempcreditvalue;
    }

    public void setTempcreditvalue(double tempcreditvalue) {
        this.tempcreditvalue = tempcreditvalue;
    }

    public double getForzenvalue() {
        return forzenvalue;
    }

    public void setForzenvalue(double forzenvalue) {
        this.forzenvalue = forzenvalue;
    }

    public double getSurplusvalue() {
        return surplusvalue;
    }

    public void setSurplusvalue(double surplusvalue) {
        this.surplusvalue = surplusvalue;
    }

    public int getShowcredit() {
        return showcredit;
    }

    public void setShowcredit(int showcredit) {
        this.showcredit = showcredit;
    }
}

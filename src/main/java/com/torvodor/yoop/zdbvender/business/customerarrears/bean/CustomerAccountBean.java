/*
 * Plain data holder for one customer's account figures: a name, six double amounts, two file name
 * strings and an int showcredit value. Each setter stores its argument and each getter returns it
 * unchanged, with no validation. Fields never set keep Java defaults: null for strings, 0.0 for
 * amounts and 0 for showcredit.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

public class CustomerAccountBean {
    private String custname;
    private double recvalue;
    private double prerecvalue;
    private String wxcodefilename;
    private String alicodefilename;
    private double creditvalue;
    private double tempcreditvalue;
    private double forzenvalue;
    /**
     * surplusvalue is stored as given; nothing here derives it from the credit, temporary credit
     * or frozen amounts.
     */
    private double surplusvalue;
    /**
     * An int with no range check; any value set is returned unchanged.
     */
    private int showcredit;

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

    public String getWxcodefilename() {
        return wxcodefilename;
    }

    public void setWxcodefilename(String wxcodefilename) {
        this.wxcodefilename = wxcodefilename;
    }

    public String getAlicodefilename() {
        return alicodefilename;
    }

    public void setAlicodefilename(String alicodefilename) {
        this.alicodefilename = alicodefilename;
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

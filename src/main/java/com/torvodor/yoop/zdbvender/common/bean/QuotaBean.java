/*
 * Holds one customer's credit figures: a default starting credit amount, temporary credit,
 * receivables, credit limit, advance receipts, available credit, the agreed credit line and the
 * customer name. The six amounts other than showcredit are doubles. No method computes one figure
 * from another, so available credit is stored as supplied, not derived from the limit and
 * receivables here.
 */
package com.torvodor.yoop.zdbvender.common.bean;

public class QuotaBean {
    //默认起赊金额
    private double forzenvalue;
    //临时额度
    private double tempcreditvalue;
    //应收帐款
    private double recvalue;
    //信用额度
    private double creditvalue;
    //预收帐款
    private double prerecvalue;
    //可用额度
    private double surplusvalue;
    //约定授信额度
    private int showcredit;
    //客户名称
    private String custname;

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

    /**
     * Unlike the other amounts this is an int, so it cannot hold a fractional value.
     */
    public int getShowcredit() {
        return showcredit;
    }

    public void setShowcredit(int showcredit) {
        this.showcredit = showcredit;
    }
}

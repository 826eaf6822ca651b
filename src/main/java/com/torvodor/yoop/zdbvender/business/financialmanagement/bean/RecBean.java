/*
 * Groups the sales-side figures that FinancialManagementModel.getRecData delivers: sales order
 * count and amounts, collections and prepayments, offsets against other balances, a debt order
 * count, sales-return amounts and an overall total. Every field is a primitive, so unset values
 * read 0 or 0.0, and each setter stores its value as given, with no check or cross-field update.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.bean;

public class RecBean {
    private int saleorders;//销售单数量
    private double salevalue;//销售金额
    private double salecharge;//销售其他费用
    private double salescollection;//销售收款

    private double recvalue;//收款金额
    private double prerecvalue;//预收款
    private double sdebtvalue;//抵消销售应付款
    private double rdebtvalue;//抵消销售退货款
    private int    debtorders;//欠款单数量

    private double refundvalue;//应付退货款
    /**
     * retorders and debtorders are ints like saleorders; no code here checks the counts and
     * amounts against each other.
     */
    private int    retorders;//销售退货单数量
    private double retvalue;//销售退货金额

    /**
     * totalvalue has no descriptive comment and is not computed here from the amounts above; it
     * holds whatever setTotalvalue last stored.
     */
    private double totalvalue;

    public int getSaleorders() {
        return saleorders;
    }

    public void setSaleorders(int saleorders) {
        this.saleorders = saleorders;
    }

    public double getSalevalue() {
        return salevalue;
    }

    public void setSalevalue(double salevalue) {
        this.salevalue = salevalue;
    }

    public double getSdebtvalue() {
        return sdebtvalue;
    }

    public void setSdebtvalue(double sdebtvalue) {
        this.sdebtvalue = sdebtvalue;
    }

    public double getRefundvalue() {
        return refundvalue;
    }

    public void setRefundvalue(double refundvalue) {
        this.refundvalue = refundvalue;
    }

    public int getRetorders() {
        return retorders;
    }

    public void setRetorders(int retorders) {
        this.retorders = retorders;
    }

    public double getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(double retvalue) {
        this.retvalue = retvalue;
    }

    public double getRdebtvalue() {
        return rdebtvalue;
    }

    public void setRdebtvalue(double rdebtvalue) {
        this.rdebtvalue = rdebtvalue;
    }

    public double getChargedebtvalue() {
        return chargedebtvalue;
    }

    public void setChargedebtvalue(double chargedebtvalue) {
        this.chargedebtvalue = chargedebtvalue;
    }

    public int getDebtorders() {
        return debtorders;
    }

    public void setDebtorders(int debtorders) {
        this.debtorders = debtorders;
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

    public double getSalecharge() {
        return salecharge;
    }

    public void setSalecharge(double salecharge) {
        this.salecharge = salecharge;
    }

    public double getTotalvalue() {
        return totalvalue;
    }

    public void setTotalvalue(double totalvalue) {
        this.totalvalue = totalvalue;
    }

    /**
     * chargedebtvalue is declared apart from the other offset fields, sdebtvalue and rdebtvalue,
     * but works the same way: a plain double defaulting to 0.0, read and written only through its
     * accessor pair.
     */
    private double chargedebtvalue;


    public double getSalescollection() {
        return salescollection;
    }

    public void setSalescollection(double salescollection) {
        this.salescollection = salescollection;
    }
}

/*
 * Groups the purchase-side figures that FinancialManagementModel.getPayData hands to its listener:
 * purchase totals and order count, payment and outstanding-debt amounts, offsets against other
 * balances, purchase-return amounts, and an overall total. Counts are ints and amounts are
 * doubles, both reading zero when never set, and no setter validates its value or updates a
 * related field.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.bean;

public class PayBean {
    private double purvalue;//采购金额
    private double purcharge;//加工费
    private double purpayment;//货款
    /**
     * The order counts are ints, so they hold whole numbers only and read 0 rather than null when
     * never set.
     */
    private int    purorders;//采购单数量

    private double payvalue;//付款金额
    private double prepayvalue;//预付款
    private double pdebtvalue;//应付款
    private int    debtorders;//欠款单数量

    /**
     * The two offset fields are stored apart from payvalue; this class does not decide whether
     * payvalue already includes them.
     */
    private double paydebtvalue;//抵消采购应收款
    private double rdebtvalue;//抵消采购退货款

    private int    retorders;//采购退货单数量
    private double refundvalue;//已收退货款
    private double retvalue;//采购退货应收款

    public double getPurpayment() {
        return purpayment;
    }

    public void setPurpayment(double purpayment) {
        this.purpayment = purpayment;
    }

    public int getPurorders() {
        return purorders;
    }

    public void setPurorders(int purorders) {
        this.purorders = purorders;
    }

    public double getPurvalue() {
        return purvalue;
    }

    public void setPurvalue(double purvalue) {
        this.purvalue = purvalue;
    }

    public double getPdebtvalue() {
        return pdebtvalue;
    }

    public void setPdebtvalue(double pdebtvalue) {
        this.pdebtvalue = pdebtvalue;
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

    public double getPaydebtvalue() {
        return paydebtvalue;
    }

    public void setPaydebtvalue(double paydebtvalue) {
        this.paydebtvalue = paydebtvalue;
    }

    public int getDebtorders() {
        return debtorders;
    }

    public void setDebtorders(int debtorders) {
        this.debtorders = debtorders;
    }

    public double getPayvalue() {
        return payvalue;
    }

    public void setPayvalue(double payvalue) {
        this.payvalue = payvalue;
    }

    public double getPrepayvalue() {
        return prepayvalue;
    }

    public void setPrepayvalue(double prepayvalue) {
        this.prepayvalue = prepayvalue;
    }

    public double getPurcharge() {
        return purcharge;
    }

    public void setPurcharge(double purcharge) {
        this.purcharge = purcharge;
    }

    public double getTotalvalue() {
        return totalvalue;
    }

    public void setTotalvalue(double totalvalue) {
        this.totalvalue = totalvalue;
    }

    /**
     * totalvalue is declared after its accessors, which Java permits because field order does not
     * affect access; no code here sums the other amounts into it.
     */
    private double totalvalue;

}

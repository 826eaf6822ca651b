/*
 * Holds one payment breakdown row: a numeric paytype, its text label paytypedesc and the amount
 * recvalue. SalesmanMoneyItemView shows this row, putting "--" in place of a null or empty label
 * and passing recvalue to a two-place formatter.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

/**
 * 业务员销售统计明细回款bean
 */

public class SalesmanSaleMoneyItemBean {
    /**
     * paytypedesc : 现金
     * paytype : 1
     * recvalue : 6626
     */

    private String paytypedesc;
    private double recvalue;
    private int paytype;

    public String getPaytypedesc() {
        return paytypedesc;
    }

    public void setPaytypedesc(String paytypedesc) {
        this.paytypedesc = paytypedesc;
    }


    public double getRecvalue() {
        return recvalue;
    }

    public void setRecvalue(double recvalue) {
        this.recvalue = recvalue;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }
}

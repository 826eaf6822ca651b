/*
 * One point of the receivables aging series: a month key kept as an unparsed string, and that
 * month's amount, which reads 0.0 when never set.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.bean;

public class RecAnalysisBean {
    private String datekey;//日期：yyyy-MM
    private double amount;//每月的总金额

    public String getDatekey() {
        return datekey;
    }

    public void setDatekey(String datekey) {
        this.datekey = datekey;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}

package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.io.Serializable;

public class TodaySaleBean implements Serializable {
    private String custname;
    /**
     * The amount is a double, and 0.1 + 0.2 gives 0.30000000000000004, so round sums before
     * display.
     */
    private double salesamount;

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public double getSalesamount() {
        return salesamount;
    }

    public void setSalesamount(double salesamount) {
        this.salesamount = salesamount;
    }
}

/*
 * Holds a salesman's collected-payment total, recmtotal, and its breakdown into
 * SalesmanSaleMoneyItemBean rows keyed by pay type. Both are stored as given, and nothing here
 * checks that the rows add up to the total.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

/**
 * 业务员销售统计回款
 */

public class SalesmanSaleMoneyBean {

    /**
     * recmtotal : 6626
     * items : [{"paytypedesc":"现金","paytype":1,"recvalue":6626}]
     */

    private double recmtotal;
    private List<SalesmanSaleMoneyItemBean> items;

    public double getRecmtotal() {
        return recmtotal;
    }

    public void setRecmtotal(double recmtotal) {
        this.recmtotal = recmtotal;
    }

    public List<SalesmanSaleMoneyItemBean> getItems() {
        return items;
    }

    public void setItems(List<SalesmanSaleMoneyItemBean> items) {
        this.items = items;
    }


}

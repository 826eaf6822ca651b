/*
 * Holds one goods line of an order report: a name and three double amounts for returns, orders and
 * payments. OrderGoodsReportAdapter reads the name, the pay amount and the return amount.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

public class OrderGoodsReportBean {


    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 退货量
     */
    private double retValue;
    /**
     * 订单量
     */
    private double orderValue;
    /**
     * 付款量
     */
    private double payValue;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Shown in the right column in mode 2.
     */
    public double getRetValue() {
        return retValue;
    }

    public void setRetValue(double retValue) {
        this.retValue = retValue;
    }

    public double getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(double orderValue) {
        this.orderValue = orderValue;
    }

    /**
     * Shown in the middle column in mode 2 and in the right column in mode 1.
     */
    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }
}

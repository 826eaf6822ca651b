/*
 * Holds an order report: an order count and pay value for ordinary and ret orders, the same four
 * figures again for agent orders, and two breakdown lists. One list is per goods line and the
 * other per store. Counts are ints, values are doubles, and both lists stay null until set. The
 * class only stores what it is given and computes nothing.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryOrderReportResponse extends BaseResponse {

    /**
     * orderNum and payValue pair up as a count and an amount, as do retOrderNum with retPayValue
     * and the agent counterparts. Nothing here checks that these totals match the lists below.
     */
    private int orderNum;
    private double payValue;
    private int retOrderNum;
    private double retPayValue;
    private int agentOrderNum;
    private double agentPayValue;
    private int agentRetOrderNum;
    private double agentRetPayValue;
    /**
     * goodsItems breaks the report down by goods name and items by store name. The element types
     * differ: the goods line carries orderValue and the store line carries payValue.
     */
    private List<OrderGoodsReportDto> goodsItems;
    private List<OrderReportDto> items;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public int getRetOrderNum() {
        return retOrderNum;
    }

    public void setRetOrderNum(int retOrderNum) {
        this.retOrderNum = retOrderNum;
    }

    public double getRetPayValue() {
        return retPayValue;
    }

    public void setRetPayValue(double retPayValue) {
        this.retPayValue = retPayValue;
    }

    public int getAgentOrderNum() {
        return agentOrderNum;
    }

    public void setAgentOrderNum(int agentOrderNum) {
        this.agentOrderNum = agentOrderNum;
    }

    public double getAgentPayValue() {
        return agentPayValue;
    }

    public void setAgentPayValue(double agentPayValue) {
        this.agentPayValue = agentPayValue;
    }

    public int getAgentRetOrderNum() {
        return agentRetOrderNum;
    }

    public void setAgentRetOrderNum(int agentRetOrderNum) {
        this.agentRetOrderNum = agentRetOrderNum;
    }

    public double getAgentRetPayValue() {
        return agentRetPayValue;
    }

    public void setAgentRetPayValue(double agentRetPayValue) {
        this.agentRetPayValue = agentRetPayValue;
    }

    public List<OrderGoodsReportDto> getGoodsItems() {
        return goodsItems;
    }

    public void setGoodsItems(List<OrderGoodsReportDto> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public List<OrderReportDto> getItems() {
        return items;
    }

    public void setItems(List<OrderReportDto> items) {
        this.items = items;
    }

    /**
     * A goods line of the report, holding the goods name with its order and ret amounts.
     */
    public static class OrderGoodsReportDto {

        private String goodsName;
        private double orderValue;
        private double retValue;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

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
    }
    /**
     * A store line of the report, holding the store name with its pay and ret amounts. It has the
     * same shape as the goods line but is a separate type.
     */
    public static class OrderReportDto {

        private String storeName;
        private double payValue;
        private double retValue;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public double getPayValue() {
            return payValue;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public double getRetValue() {
            return retValue;
        }

        public void setRetValue(double retValue) {
            this.retValue = retValue;
        }
    }
}

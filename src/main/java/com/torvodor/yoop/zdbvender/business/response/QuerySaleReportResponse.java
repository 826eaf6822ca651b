/*
 * Holds a sales report result: an order count, four money totals held as doubles, a list of
 * per-store rows and a list of per-goods rows. Both row types are static nested classes, so they
 * can be created without an outer instance. Every value is stored as given and no total is derived
 * from the rows or from the other totals. Both lists stay null until their setters run.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QuerySaleReportResponse extends BaseResponse {
    private int orderNum;
    private double purValue;
    private double discValue;
    private double payValue;
    private double retValue;
    /**
     * Each SaleReportDto pairs a store name with its own payValue, which is separate from the
     * response-level payValue field; nothing here sums one into the other.
     */
    private List<SaleReportDto> items;
    private List<SaleGoodsReportDto> goodsItems;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public double getPurValue() {
        return purValue;
    }

    public void setPurValue(double purValue) {
        this.purValue = purValue;
    }

    public double getDiscValue() {
        return discValue;
    }

    public void setDiscValue(double discValue) {
        this.discValue = discValue;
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

    public List<SaleReportDto> getItems() {
        return items;
    }

    public void setItems(List<SaleReportDto> items) {
        this.items = items;
    }

    public List<SaleGoodsReportDto> getGoodsItems() {
        return goodsItems;
    }

    public void setGoodsItems(List<SaleGoodsReportDto> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public static class SaleReportDto {
        private String storeName;
        private double payValue;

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
    }
    
    /**
     * Same shape as SaleReportDto but keyed by goods name, so one response can carry a breakdown
     * by store and a breakdown by goods at once.
     */
    public static class SaleGoodsReportDto{
        private String goodsName;
        private double payValue;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getPayValue() {
            return payValue;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }
    }
}

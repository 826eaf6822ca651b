/*
 * Models a list of visit orders. The outer object holds rows, and each row is an OrderGoodsDto
 * that sums up one order with its customer, dates, codes and amounts. Each order holds GoodsDto
 * entries that carry only a goods picture and its version. Every member is a plain field with a
 * getter and setter, and nothing computes or checks values, so counts, totals and codes stay
 * exactly as the caller sets them. Several accessors rename their fields, so one value is custname
 * as a field but StoreName through its methods.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryVisitOrderListResponse {
	private List<OrderGoodsDto> rows;

    /**
     * These accessors use the raw List type, so callers get elements with no compile-time type and
     * must cast them to OrderGoodsDto themselves.
     */
    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

	/**
	 * Accessor names do not follow the fields: contact is read as Manager, custid as StoreId and
	 * custname as StoreName, while goodscount, orderdate, sheetid, payvalue, payflag and paymoney
	 * gain camel-case names.
	 */
	public static class OrderGoodsDto {
        private String contact;//联系人
        private long custid;//客户ID
        private String custname;//客户名称
        private int goodscount;//商品数量
        private List<GoodsDto> items;
        private String operator;//操作员名称
        private String orderdate;//下单日期
        /**
         * An unset source reads as 0, which is none of the listed codes.
         */
        private int source;//订货来源11：PC补货；
                                                    //31：APP补货；
                                                    //91：拜访订货； 
                                                    //99：退货单
        private int status;//订单状态 0下单 1已配送 -1配送中  2已收货
        private long sheetid;//订单id
        private double payvalue;//订单金额
        private int payflag;//付款标识 0 未打印 1已打印(表示打印过付款清单) 2表示已付款
        private double paymoney;//付款金额
        private int finstatus;//0:表示未审核,1:表示已审核

        public int getFinstatus() {
            return finstatus;
        }

        public void setFinstatus(int finstatus) {
            this.finstatus = finstatus;
        }

        /**
         * goodscount is stored on its own and is not derived from items, so the two can disagree
         * unless the caller keeps them in step.
         */
        public int getGoodsCount() {
            return goodscount;
        }

        public void setGoodsCount(int goodsCount) {
            goodscount = goodsCount;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getOrderDate() {
            return orderdate;
        }

        public void setOrderDate(String orderDate) {
            orderdate = orderDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public long getSheetId() {
            return sheetid;
        }

        public void setSheetId(long sheetId) {
            sheetid = sheetId;
        }

        public double getPayValue() {
            return payvalue;
        }

        public void setPayValue(double payValue) {
            payvalue = payValue;
        }

        public String getStoreName() {
            return custname;
        }

        public void setStoreName(String storeName) {
            custname = storeName;
        }

        public String getManager() {
            return contact;
        }

        public void setManager(String manager) {
            contact = manager;
        }

        public long getStoreId() {
            return custid;
        }

        public void setStoreId(long storeId) {
            custid = storeId;
        }

        public int getPayFlag() {
            return payflag;
        }

        public void setPayFlag(int payFlag) {
            payflag = payFlag;
        }

        public double getPayMoney() {
            return paymoney;
        }

        public void setPayMoney(double payMoney) {
            paymoney = payMoney;
        }

        public List<GoodsDto> getItems() {
            return items;
        }

        public void setItems(List<GoodsDto> items) {
            this.items = items;
        }
    }

    public static class GoodsDto{
        private String picurl;//商品图片
        private int picversion;//商品图片版本号，版本号为0则表示商品图片还未上传

        public String getPicUrl() {
            return picurl;
        }

        public void setPicUrl(String picUrl) {
            picurl = picUrl;
        }

        public int getPicVersion() {
            return picversion;
        }

        public void setPicVersion(int picVersion) {
            picversion = picVersion;
        }
    }
}

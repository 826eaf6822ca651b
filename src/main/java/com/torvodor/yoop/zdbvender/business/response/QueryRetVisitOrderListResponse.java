/*
 * Holds a list of return order summaries. Each RetOrderGoodsDto row carries one return's id, date,
 * operator, item count, paid amount, store, status and source, plus a list of RetGoodsDto entries
 * holding only a picture URL and version. Values are stored and returned unchanged, and list
 * accessors hand back the same references they were given.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryRetVisitOrderListResponse {

    /**
     * getRows and setRows use the raw List type, so elements passing through them are not checked
     * as RetOrderGoodsDto, and readers cast each one.
     */
    private List<RetOrderGoodsDto> rows;

    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    public static class RetOrderGoodsDto {
        private long sheetid;                       //单据id
        private String orderdate;                   //单据日期
        private String operator;                    //业务员
        private int goodscount;                     //商品总数量
        private double payvalue;                    //实付金额
        /**
         * custid and custname are exposed as StoreId and StoreName through their accessors, not
         * under the field names.
         */
        private long custid;                        //门店Id
        private String custname;                    //门店名称
        private int status;                         //状态
        private int source;                         //来源
        /**
         * Unlike the presale list, items here use the RetGoodsDto nested in this class.
         */
        private List<RetGoodsDto> items;            //商品列表

        public int getGoodsCount() {
            return goodscount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodscount = goodsCount;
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
            this.orderdate = orderDate;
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
            this.sheetid = sheetId;
        }

        public double getPayValue() {
            return payvalue;
        }

        public void setPayValue(double payValue) {
            this.payvalue = payValue;
        }

        public String getStoreName() {
            return custname;
        }

        public void setStoreName(String storeName) {
            this.custname = storeName;
        }

        public long getStoreId() {
            return custid;
        }

        public void setStoreId(long storeId) {
            this.custid = storeId;
        }

        public List<RetGoodsDto> getItems() {
            return items;
        }

        public void setItems(List<RetGoodsDto> items) {
            this.items = items;
        }
    }

    /**
     * Picture data for one goods entry; the version number sits beside the URL and is set
     * separately.
     */
    public static class RetGoodsDto {
        private String picurl;
        private int picversion;

        public String getPicUrl() {
            return picurl;
        }

        public void setPicUrl(String picUrl) {
            this.picurl = picUrl;
        }

        public int getPicVersion() {
            return picversion;
        }

        public void setPicVersion(int picVersion) {
            this.picversion = picVersion;
        }
    }
}

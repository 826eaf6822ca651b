/*
 * Carries a list of presale order summaries as plain stored data. The outer object holds the rows,
 * and each OrderGoodsDto holds one order's ids, date, people, amounts, flags and its own goods
 * list. No method computes or checks anything: each getter returns what was set, so unset numbers
 * read 0 and unset strings and lists read null. Several accessors have names that differ from the
 * fields behind them, so property-based and field-based copying see different names.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryPresaleOrderListResponse {
    /**
     * Only this field names OrderGoodsDto as the element type. getRows and setRows use the raw
     * List type, so the compiler does not check elements passed through them, and a reader of
     * getRows casts each element itself.
     */
    private List<OrderGoodsDto> rows;

    public List getRows() {
        return rows;
    }

    /**
     * Keeps the given list reference through an unchecked conversion from the raw type; a null
     * argument leaves rows null.
     */
    public void setRows(List rows) {
        this.rows = rows;
    }

    /**
     * One order row: money is held as double, counts and flags as int, with no range checks, so
     * any value set is returned unchanged.
     */
    public static class OrderGoodsDto {
        private long sheetid;                       //单据id
        private String orderdate;                   //单据日期
        private String stockname;                   //库房名称
        private String operator;                    //业务员
        private String checker;                     //配送人员
        private String contact;                     //联系人
        private int goodscount;                     //商品总数量
        private double crmvalue;                    //订单销售总金额
        private long custid;                        //门店Id
        private String custname;                    //门店名称
        private int status;                         //状态
        private int source;                         //来源
        private double payvalue;                    //实付金额
        private int payflag;                        //付款状态
        /**
         * The element type is QueryVisitOrderListResponse.GoodsDto, not the GoodsDto nested below,
         * so each goods entry carries the fields that other class declares.
         */
        private List<QueryVisitOrderListResponse.GoodsDto> items;      //商品列表

        private double discsum;                     //折扣金额
        private double discvalue;                        //关联活动结算金额
        private int promflag;                       //是否有活动商品
        private int discflag;                       //是否有结算商品

        private int sheetflag;                      //是否有赠品
        public double getCrmvalue() {
            return crmvalue;
        }

        public void setCrmvalue(double crmvalue) {
            this.crmvalue = crmvalue;
        }

        public double getDiscvalue() {
            return discvalue;
        }

        public void setDiscvalue(double discvalue) {
            this.discvalue = discvalue;
        }

        public int getPromflag() {
            return promflag;
        }

        public void setPromflag(int promflag) {
            this.promflag = promflag;
        }

        public int getDiscflag() {
            return discflag;
        }

        public void setDiscflag(int discflag) {
            this.discflag = discflag;
        }

        /**
         * The accessor pair is named GoodsCount while the field is goodscount; the same case split
         * holds for orderdate, sheetid, payvalue, payflag, sheetflag and stockname.
         */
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

        /**
         * Reads custname under the property name StoreName; the StoreId pair likewise maps onto
         * custid.
         */
        public String getStoreName() {
            return custname;
        }

        public void setStoreName(String storeName) {
            this.custname = storeName;
        }

        /**
         * Reads the contact field under the property name Manager, so manager and contact are one
         * stored value.
         */
        public String getManager() {
            return contact;
        }

        public void setManager(String manager) {
            this.contact = manager;
        }

        public long getStoreId() {
            return custid;
        }

        public void setStoreId(long storeId) {
            this.custid = storeId;
        }

        public int getPayFlag() {
            return payflag;
        }

        public void setPayFlag(int payFlag) {
            this.payflag = payFlag;
        }

        public List<QueryVisitOrderListResponse.GoodsDto> getItems() {
            return items;
        }

        public void setItems(List<QueryVisitOrderListResponse.GoodsDto> items) {
            this.items = items;
        }

        public int getSheetFlag() {
            return sheetflag;
        }

        public void setSheetFlag(int sheetFlag) {
            this.sheetflag = sheetFlag;
        }

        public String getStockName() {
            return stockname;
        }

        public void setStockName(String stockName) {
            this.stockname = stockName;
        }

        public double getDiscsum() {
            return discsum;
        }

        public void setDiscsum(double discsum) {
            this.discsum = discsum;
        }

        public String getChecker() {
            return checker;
        }

        public void setChecker(String checker) {
            this.checker = checker;
        }
    }

    /**
     * Holds a picture URL and its version number as given; the items list of OrderGoodsDto is
     * typed with another class, not this one.
     */
    public static class GoodsDto {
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

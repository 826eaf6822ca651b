/*
 * Lists car-sale order sheets as summary rows. Each CarsaleOrderDto holds the sheet id, amount,
 * customer, status, goods count and the user, stock, editor and checker fields. The list lives in
 * the field result but is exposed through getRows and setRows, so bean-property readers see it as
 * rows. Rows are plain holders whose accessors copy single values without checks.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryCarsaleOrderResponse extends BaseResponse {
    /**
     * Null until setRows runs, and getRows returns this same list.
     */
    private List<CarsaleOrderDto> result;

    public List<CarsaleOrderDto> getRows() {
        return result;
    }

    public void setRows(List rows) {
        this.result = rows;
    }

    public static class CarsaleOrderDto {
        /**
         * A summary only: it has no line items or amount breakdown, just saleamount and
         * goodscount.
         */
        private long sheetid;
        private double saleamount;
        private String custname;
        /**
         * storeid is its own int field here, while the detail response maps getStoreId onto a long
         * custid.
         */
        private int storeid;
        private int status;
        /**
         * Stored as given, not counted from any list.
         */
        private int goodscount;
        private String builddate;
        private int payflag;

        private long userid;
        private String username;
        private  int stockid;
        /**
         * Accessed as getStockname and setStockname, while the detail response uses getStockName
         * for the same kind of field.
         */
        private String stockname;
        private String editor;
        private String editdate;
        private String checker;
        private String checkerdate;

        public String getBuildDate() {
            return builddate;
        }

        public void setBuildDate(String buildDate) {
            this.builddate = buildDate;
        }

        public long getSheetId() {
            return sheetid;
        }

        public void setSheetId(long sheetId) {
            this.sheetid = sheetId;
        }

        public double getSaleAmount() {
            return saleamount;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleamount = saleAmount;
        }

        public String getStoreName() {
            return custname;
        }

        public void setStoreName(String storeName) {
            this.custname = storeName;
        }

        public int getStoreId() {
            return storeid;
        }

        public void setStoreId(int storeId) {
            this.storeid = storeId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGoodsCount() {
            return goodscount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodscount = goodsCount;
        }

        public int getPayflag() {
            return payflag;
        }

        public void setPayflag(int payflag) {
            this.payflag = payflag;
        }

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }


        public int getStockid() {
            return stockid;
        }

        public void setStockid(int stockid) {
            this.stockid = stockid;
        }

        public String getStockname() {
            return stockname;
        }

        public void setStockname(String stockname) {
            this.stockname = stockname;
        }

        public String getEditor() {
            return editor;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public String getEditdate() {
            return editdate;
        }

        public void setEditdate(String editdate) {
            this.editdate = editdate;
        }

        public String getChecker() {
            return checker;
        }

        public void setChecker(String checker) {
            this.checker = checker;
        }

        public String getCheckerdate() {
            return checkerdate;
        }

        public void setCheckerdate(String checkerdate) {
            this.checkerdate = checkerdate;
        }

    }
}

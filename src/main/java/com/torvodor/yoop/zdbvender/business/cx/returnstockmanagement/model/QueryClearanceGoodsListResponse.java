/*
 * Result payload that both goods-list queries unwrap from BaseNewResponse.getResult and hand to
 * ReturnStockManageModel.QueryCallback.callback. It pairs a header of last date, pay value and
 * order count with a list of ClearanceGoodsDto rows.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

import java.util.List;

public class QueryClearanceGoodsListResponse extends BaseResponse {

    /**
     * The date is kept as the raw string from the response and is never parsed in this class.
     */
    private String lastdate;
    private double payvalue;
    private int ordernum;
    /**
     * The rows field has no initializer, so getRows returns null until setRows is called. Callers
     * iterating it must allow for that.
     */
    private List<ClearanceGoodsDto> rows;

    public String getLastDate() {
        return lastdate;
    }

    public void setLastDate(String lastDate) {
        this.lastdate = lastDate;
    }

    public double getPayValue() {
        return payvalue;
    }

    public void setPayValue(double payValue) {
        this.payvalue = payValue;
    }

    public int getOrderNum() {
        return ordernum;
    }

    public void setOrderNum(int orderNum) {
        this.ordernum = orderNum;
    }

    public List<ClearanceGoodsDto> getRows() {
        return rows;
    }

    public void setRows(List<ClearanceGoodsDto> rows) {
        this.rows = rows;
    }

    /**
     * Each row combines goods description fields (name, spec, units, picture) with two quantity
     * pairs. One pair is packqty/bulkqty, and the other is the c-prefixed cpackqty/cbulkqty. In
     * each pair, packs are an int and the bulk amount is a double.
     */
    public static class ClearanceGoodsDto {

        private int goodsid;
        private String barcode;
        private String goodsname;
        private String spec;
        private String packunit;
        private String bulkunit;
        /**
         * Held as a double, so a pack-to-unit ratio need not be a whole number.
         */
        private double packunitqty;

        private int packqty;
        private double bulkqty;
        private String picurl;
        /**
         * Kept as an int next to picurl. The two are set independently, and nothing here ties one
         * to the other.
         */
        private int picversion;
        /**
         * The c-prefixed quantities are separate fields, and setting one never changes packqty or
         * bulkqty.
         */
        private int cpackqty;
        private double cbulkqty;
        /**
         * A primitive boolean, so it reads false unless setRecord(true) has been called.
         */
        private boolean isrecord;

        /**
         * The accessor names keep a lower-case c after get/set (getcPackQty, setcBulkQty) rather
         * than following the other getters' casing.
         */
        public int getcPackQty() {
            return cpackqty;
        }

        public void setcPackQty(int cPackQty) {
            this.cpackqty = cPackQty;
        }

        public double getcBulkQty() {
            return cbulkqty;
        }

        public void setcBulkQty(double cBulkQty) {
            this.cbulkqty = cBulkQty;
        }

        public boolean isRecord() {
            return isrecord;
        }

        public void setRecord(boolean record) {
            isrecord = record;
        }

        public String getGoodsName() {
            return goodsname;
        }

        public void setGoodsName(String goodsName) {
            this.goodsname = goodsName;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public int getPackQty() {
            return packqty;
        }

        public void setPackQty(int packQty) {
            this.packqty = packQty;
        }

        public double getBulkQty() {
            return bulkqty;
        }

        public void setBulkQty(double bulkQty) {
            this.bulkqty = bulkQty;
        }

        public String getPackUnit() {
            return packunit;
        }

        public void setPackUnit(String packUnit) {
            this.packunit = packUnit;
        }

        public String getBulkUnit() {
            return bulkunit;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkunit = bulkUnit;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }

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

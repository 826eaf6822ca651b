/*
 * Holds one order's details: creation date, number of goods types, note, sheet id, warehouse name,
 * status and the list of goods lines. Field names are lowercase and several accessors differ from
 * them. Anything that maps by field name therefore uses the lowercase names, while callers use the
 * camel-case accessors. Each GoodsBean line carries pack and bulk quantities, units, prices, a
 * line value, separate abnormal and qualified counts, and an isRecord flag.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CXOrderDetailsResponse extends BaseResponse {

    /**
     * Kept as the raw string; nothing here parses it as a date.
     */
    private String createdate;
    /**
     * Primitive counts read 0 when the input omits them, so a missing count cannot be told apart
     * from a real zero.
     */
    private int goodtypes;
    /**
     * Exposed as getNotes and setNotes, so renaming this field to notes would change how it is
     * mapped while the accessors stay the same.
     */
    private String note;
    private long sheetid;
    private String stockname;
    private int status;
    /**
     * Null when the input has no items, so callers must check it before iterating.
     */
    private List<GoodsBean> items;

    public int getGoodtypes() {
        return goodtypes;
    }

    public void setGoodtypes(int goodtypes) {
        this.goodtypes = goodtypes;
    }

    /**
     * Reads the singular field note, unlike GoodsBean, whose getNotes reads notes.
     */
    public String getNotes() {
        return note;
    }

    public void setNotes(String notes) {
        this.note = notes;
    }

    public String getStockName() {
        return stockname;
    }

    public void setStockName(String stockName) {
        this.stockname = stockName;
    }

    public List<GoodsBean> getItems() {
        return items;
    }

    public void setItems(List<GoodsBean> items) {
        this.items = items;
    }

    public String getCreateDate() {
        return createdate;
    }

    public void setCreateDate(String createDate) {
        this.createdate = createDate;
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Implements Serializable, so every field added here must also be of a serializable type.
     */
    public static class GoodsBean implements Serializable {
        private String goodsname;
        private int goodsid;
        private String barcode;
        private String spec;
        /**
         * Pack counts are whole ints while bulk counts are doubles, so bulk amounts can be
         * fractional.
         */
        private int packqty;
        private double bulkqty;
        private String packunit;
        private String bulkunit;
        private String picurl;
        private double packunitqty;
        private double packprice;
        private double bulkprice;
        /**
         * Stored as received; nothing here computes it from the quantities and prices.
         */
        private double itemvalue;
        private String notes;
        private String uname;
        private double ubulkqty;//手工开单，异常数
        private int upackqty;//手工开单，异常中盒
        private double cbulkqty;//手工开单，合格数
        private int cpackqty;//手工开单，合格中盒

        /**
         * The lowercase letter after get follows the field name; these four accessors read
         * upackqty, ubulkqty, cpackqty and cbulkqty.
         */
        public int getuPackQty() {
            return upackqty;
        }

        public void setuPackQty(int uPackQty) {
            this.upackqty = uPackQty;
        }

        public double getuBulkQty() {
            return ubulkqty;
        }

        public void setuBulkQty(double uBulkQty) {
            this.ubulkqty = uBulkQty;
        }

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

        /**
         * An ordinary field despite being declared between accessors; it starts false, and only
         * setRecord or input data changes it.
         */
        private boolean isRecord;             //是否记录第一次总点货数量

        public boolean isRecord() {
            return isRecord;
        }

        public void setRecord(boolean record) {
            isRecord = record;
        }

        public String getGoodsName() {
            return goodsname;
        }

        public void setGoodsName(String goodsName) {
            this.goodsname = goodsName;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public String getBarCode() {
            return barcode;
        }

        public void setBarCode(String barCode) {
            this.barcode = barCode;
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

        public String getPicUrl() {
            return picurl;
        }

        public void setPicUrl(String picUrl) {
            this.picurl = picUrl;
        }

        public double getPackunitqty() {
            return packunitqty;
        }

        public void setPackunitqty(double packunitqty) {
            this.packunitqty = packunitqty;
        }

        public double getPackprice() {
            return packprice;
        }

        public void setPackprice(double packprice) {
            this.packprice = packprice;
        }

        public double getBulkprice() {
            return bulkprice;
        }

        public void setBulkprice(double bulkprice) {
            this.bulkprice = bulkprice;
        }

        public double getItemvalue() {
            return itemvalue;
        }

        public void setItemvalue(double itemvalue) {
            this.itemvalue = itemvalue;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }
}

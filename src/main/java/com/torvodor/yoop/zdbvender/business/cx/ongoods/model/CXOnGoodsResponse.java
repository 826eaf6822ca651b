/*
 * Models the goods rows returned by both goods-list endpoints. The model's Retrofit calls decode a
 * BaseNewResponse that wraps a List of RowsBean directly, so there only the nested RowsBean is
 * used, not the outer class. Each row stores goods identity and display data, several pairs of
 * quantities (an int pack count next to a double bulk amount), pack and bulk prices, notes, an
 * item value and a modification flag.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

import java.util.List;

public class CXOnGoodsResponse extends BaseResponse {
    /**
     * The list is held in a field named result but exposed through getRows and setRows, so
     * field-based and accessor-based mapping see different names.
     */
    private List<RowsBean> result;

    public List<RowsBean> getRows() {
        return result;
    }

    public void setRows(List<RowsBean> rows) {
        this.result = rows;
    }

    /**
     * Quantities come in pairs of an int pack count and a double bulk amount: packQty and bulkQty,
     * ppackQty and pbulkQty, cpackqty and cbulkqty, uPackQty and uBulkQty.
     */
    public static class RowsBean {
        private String barcode;
        private int goodsid;
        private String goodsname;
        private String spec;
        private int packQty;
        private double bulkQty;
        private int ppackQty;
        private double pbulkQty;
        private String packunit;
        private String bulkunit;
        private double packunitqty;
        private String picurl;
        private int picversion;
        private int upsale;
        private int cpackqty;
        private double cbulkqty;
        /**
         * These two fields use camel case, unlike cpackqty and cbulkqty; any mapping by field name
         * uses these exact spellings.
         */
        private double uBulkQty;
        private int uPackQty;
        /**
         * The accessors isModify and setModify follow the JavaBean boolean pattern for a property
         * called modify, while the field itself is named isModify.
         */
        private boolean isModify;
        private double packprice;
        private double bulkprice;
        private String notes;
        private double itemvalue;

        public boolean isModify() {
            return isModify;
        }

        public void setModify(boolean modify) {
            isModify = modify;
        }

        /**
         * getcPackQty and getcBulkQty read the lowercase fields cpackqty and cbulkqty.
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

        public int getuPackQty() {
            return uPackQty;
        }

        public void setuPackQty(int uPackQty) {
            this.uPackQty = uPackQty;
        }

        public double getuBulkQty() {
            return uBulkQty;
        }

        public void setuBulkQty(double uBulkQty) {
            this.uBulkQty = uBulkQty;
        }

        /**
         * The int upsale is exposed as UpSale; no accessor treats it as a boolean.
         */
        public int getUpSale() {
            return upsale;
        }

        public void setUpSale(int upSale) {
            this.upsale = upSale;
        }

        public String getBarCode() {
            return barcode;
        }

        public void setBarCode(String barCode) {
            this.barcode = barCode;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public String getGoodsName() {
            return goodsname;
        }

        public void setGoodsName(String goodsName) {
            this.goodsname = goodsName;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public int getPackQty() {
            return packQty;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public double getBulkQty() {
            return bulkQty;
        }

        public void setBulkQty(double bulkQty) {
            this.bulkQty = bulkQty;
        }

        public int getPpackQty() {
            return ppackQty;
        }

        public void setPpackQty(int ppackQty) {
            this.ppackQty = ppackQty;
        }

        public double getPbulkQty() {
            return pbulkQty;
        }

        public void setPbulkQty(double pbulkQty) {
            this.pbulkQty = pbulkQty;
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

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public double getItemvalue() {
            return itemvalue;
        }

        public void setItemvalue(double itemvalue) {
            this.itemvalue = itemvalue;
        }
    }
}

/*
 * Carries the goods rows returned by a cabin-goods query, on top of whatever BaseResponse holds.
 * Each row is a CabinGoodsDto, a plain mutable holder whose accessors only read or write one
 * field, with no checks or conversions. Pack counts are int and bulk counts are double, in two
 * pairs: packQty/bulkQty and ppackQty/pbulkQty.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryCabinGoodsResponse extends BaseResponse {

    /**
     * Null until setRows runs. getRows returns this same list reference, so a caller that edits
     * the list also changes this response.
     */
    private List<CabinGoodsDto> rows;

    public List<CabinGoodsDto> getRows(){
        return rows;
    }
    public void setRows(List<CabinGoodsDto> rows){
        this.rows=rows;
    }

    /**
     * Static nested, so rows can be built without an outer response instance. Every field is zero
     * or null until its setter runs.
     */
    public static class CabinGoodsDto {
        private int goodsId;
        private String goodsName;
        private String spec;
        private int packQty;
        private double bulkQty;
        private int ppackQty;
        private double pbulkQty;
        private String packUnit;
        private String bulkUnit;
        /**
         * Nothing here ties packUnitQty to the pack or bulk counts or checks it against them.
         */
        private double packUnitQty;
        private String picUrl;
        /**
         * Stored as a plain int next to picUrl and never compared or updated by this class.
         */
        private int picVersion;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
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
            return packUnit;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public double getPackUnitQty() {
            return packUnitQty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packUnitQty = packUnitQty;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }
    }

}

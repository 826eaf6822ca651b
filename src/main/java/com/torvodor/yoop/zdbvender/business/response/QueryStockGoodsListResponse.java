/*
 * Returns a list of goods stock rows. Each row describes one goods item by its id, name and spec,
 * a whole-pack quantity with its unit, a loose quantity with its unit, a pack unit quantity and a
 * picture reference. CarStockGoodsDto is a static nested class of plain stored values, and nothing
 * here converts between pack and loose quantities or validates them. rows is null until setRows is
 * called.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryStockGoodsListResponse extends BaseResponse {
    private List<CarStockGoodsDto> rows;

    public List<CarStockGoodsDto> getRows() {
        return rows;
    }

    public void setRows(List<CarStockGoodsDto> rows) {
        this.rows = rows;
    }

    public static class CarStockGoodsDto {
        private int goodsId;
        private String goodsName;
        private String spec;
        /**
         * The pack count is an int while bulkQty below is a double, so whole packs are counted
         * exactly and the loose part may be fractional. For example, 3 packs and 2.5 loose units
         * are held side by side without being combined into one figure.
         */
        private int packQty;
        private double bulkQty;
        private String packUnit;
        private String bulkUnit;
        private double packUnitQty;
        /**
         * picVersion travels with picUrl; this class stores both but compares neither.
         */
        private String picUrl;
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

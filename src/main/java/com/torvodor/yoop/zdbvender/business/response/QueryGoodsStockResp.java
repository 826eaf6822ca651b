/*
 * Returns per-product stock rows on top of BaseResponse, each giving a goods ID, pack stock as a
 * whole number, bulk stock as a double and a pack-to-standard ratio.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryGoodsStockResp extends BaseResponse {

    private List<GoodsStockData> rows;

    public List<GoodsStockData> getRows() {
        return rows;
    }

    public void setRows(List<GoodsStockData> rows) {
        this.rows = rows;
    }

    public static class GoodsStockData {
        private int goodsid;                //商品ID
        private int stockpackqty;           //包装单位库存
        private double stockbulkqty;        //散装单位库存
        /**
         * Spelled packuntiqty, with accessors getPackUntiQty and setPackUntiQty, unlike
         * packunitqty in the other goods responses, so copying between them must map this pair by
         * hand.
         */
        private double packuntiqty;         //包装单位相当于多少标准单位

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public int getStockPackQty() {
            return stockpackqty;
        }

        public void setStockPackQty(int stockPackQty) {
            this.stockpackqty = stockPackQty;
        }

        public double getStockBulkQty() {
            return stockbulkqty;
        }

        public void setStockBulkQty(double stockBulkQty) {
            this.stockbulkqty = stockBulkQty;
        }

        public double getPackUntiQty() {
            return packuntiqty;
        }

        public void setPackUntiQty(double packUntiQty) {
            this.packuntiqty = packUntiQty;
        }
    }
}

/*
 * Holds the online stock reply for a set of goods, one RowsBean per goods. Each row gives the
 * stock in whole large packs, the stock in small units, and how many small units one pack holds.
 * CommonService.queryStkQty returns these rows directly as List<RowsBean> inside BaseNewResponse.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

import java.util.List;

/**
 * 查询在线商品库存 -- 响应
 */
public class QueryGoodsStkQtyResponse extends BaseResponse {

    /**
     * rows : [{"goodsid":"40263843","stockbulkqty":15,"packunitqty":1,"stockpackqty":1}]
     */

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * goodsid : 40263843
         * stockbulkqty : 15
         * packunitqty : 1
         * stockpackqty : 1
         */

        private int goodsid;
        private double stockbulkqty; //小包装在线库存
        private double packunitqty;  //每大包装对应多少个小包装
        private int stockpackqty;    //大包装在线库存

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        /**
         * Pack stock is an int, whole packs only, while the small-unit stock and the units per
         * pack are doubles and may be fractional.
         */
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

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }
    }
}

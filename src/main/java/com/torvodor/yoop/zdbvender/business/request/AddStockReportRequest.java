/*
 * Carries a stock count report for one customer: the customer id plus a list of per-goods lines,
 * each with pack and loose stock counts and pack and loose sale quantities; getUrl supplies the
 * fixed value "addstockreport".
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

public class AddStockReportRequest extends BaseRequest {
    // 客户ID
    private long custid;
    // 明细信息
    private List<StockGoodsDto> items;

    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    /**
     * Returns the list reference held by this request, null until setItems is called; changes made
     * through the returned list show up in this request.
     */
    public List<StockGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<StockGoodsDto> items) {
        this.items = items;
    }

    @Override
    public String getUrl() {
        return "addstockreport";
    }

    /**
     * One report line: the stock pack count is a whole number (an int) while the other quantities
     * are doubles, so fractional amounts are allowed there; no total is derived here from
     * packunitqty.
     */
    public static class StockGoodsDto {
        // 商品ID
        private int goodsid;
        // 包装数量
        private double packunitqty;
        // 内包盘点数量
        private int stockpackqty;
        // 零散盘点数量
        private double stockbulkqty;
        // 内包销售量
        private double salepackqty;
        // 零散销售量
        private double salebulkqty;

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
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

        public double getSalePackQty() {
            return salepackqty;
        }

        public void setSalePackQty(double salePackQty) {
            this.salepackqty = salePackQty;
        }

        public double getSaleBulkQty() {
            return salebulkqty;
        }

        public void setSaleBulkQty(double saleBulkQty) {
            this.salebulkqty = saleBulkQty;
        }
    }
}

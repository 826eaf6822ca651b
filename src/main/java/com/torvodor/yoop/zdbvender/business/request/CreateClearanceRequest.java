/*
 * Carries a clearance to be created: a note, the stock id it applies to, and a list of goods with
 * their pack and bulk quantities. It is filled through setters and named by the fixed getUrl value
 * "createclearance". No totals or checks are done here.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

/**
 * 创建清场
 */
public class CreateClearanceRequest extends BaseRequest {
    private String notes; //备注
    private int stockId; //库存编号
    /**
     * Null until setItems is called. The setter keeps the caller's list reference as given.
     */
    private List<ClearanceGoodsNumDto> items; //清场商品list

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public List<ClearanceGoodsNumDto> getItems() {
        return items;
    }

    public void setItems(List<ClearanceGoodsNumDto> items) {
        this.items = items;
    }

    @Override
    public String getUrl() {
        // Constant name for this request kind.
        return "createclearance";
    }

    /**
     * One cleared goods line: whole packs as an int and a loose quantity as a double, both 0 when
     * unset.
     */
    public static class ClearanceGoodsNumDto {
        private int goodsId; //商品编号
        private int packQty; //包装数量
        private double bulkQty; // 散装数量

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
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
    }

}

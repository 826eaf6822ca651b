/*
 * Sends a car stock id together with a list of per-goods quantity rows, each an MStockGoodsDto.
 * getUrl is overridden to return modifystockgoods.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

public class ModifyStockGoodsRequest extends BaseRequest {
    private int carstockid;
    /**
     * setItems stores the caller's list reference and getItems returns that same reference, so
     * later changes to the list show through the request. The field is null until it is set.
     */
    private List<MStockGoodsDto> items;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public List<MStockGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<MStockGoodsDto> items) {
        this.items = items;
    }

    @Override
    public String getUrl() {
        return "modifystockgoods";
    }

    /**
     * A static nested class, so rows can be created without an outer request instance. Each row
     * holds a goods id, an int pack count and two double quantities; no method here combines them
     * into a total.
     */
    public static class MStockGoodsDto {
        private int goodsId;
        private int packQty;
        private double bulkQty;
        private double packUnitQty;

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

        public double getPackUnitQty() {
            return packUnitQty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packUnitQty = packUnitQty;
        }
    }
}

/*
 * Submits a storage order as a BaseRequest named createstorageorder. It carries only a list of
 * goods lines, each with a goods id, a pack count, a bulk quantity and a pack-unit quantity.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

public class CreateStorageOrderRequest extends BaseRequest {


    /**
     * Null until setItems is called.
     */
    private List<StorageOrderGoodsDto> items;

    public  List<StorageOrderGoodsDto> getItems() {
        return items;
    }

    public void setItems( List<StorageOrderGoodsDto> items) {
        this.items = items;
    }

    @Override
    public String getUrl() {
        return "createstorageorder";
    }

    public static class StorageOrderGoodsDto{
        private int goodsId;
        /**
         * packQty is an int while bulkQty and packUnitQty are doubles, so only the pack count is
         * limited to whole numbers.
         */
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

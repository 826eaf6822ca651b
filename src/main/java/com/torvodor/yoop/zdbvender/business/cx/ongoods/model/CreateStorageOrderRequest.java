/*
 * Holds a storage order: two stock ids, instockid and outstockid, plus one StorageOrderBean per
 * goods line. CXOnGoodsModel.submitOrder sends it as the request body. Unset int ids default to 0,
 * and items stays null until setItems is called.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

import java.util.List;

public class CreateStorageOrderRequest extends BaseRequest {
    private int instockid;
    private int outstockid;
    private List<StorageOrderBean> items;

    public int getInstockid() {
        return instockid;
    }

    public void setInstockid(int instockid) {
        this.instockid = instockid;
    }

    public int getOutstockid() {
        return outstockid;
    }

    public void setOutstockid(int outstockid) {
        this.outstockid = outstockid;
    }

    public List<StorageOrderBean> getItems() {
        return items;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list appear in the
     * request.
     */
    public void setItems(List<StorageOrderBean> items) {
        this.items = items;
    }

    @Override
    public String getUrl() {
        return "createstorageorder";
    }

    /**
     * One order line: a goods id, an int pack count, a double bulk amount and a double
     * packunitqty, each kept as given with no cross-checking.
     */
    public static class StorageOrderBean {
        private int goodsid;
        private int packqty;
        private double bulkqty;
        private double packunitqty;

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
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

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }
    }

}

/*
 * Describes the JSON body for submitting a clearance order. It carries a car stock id, notes, a
 * stock id and one quantity line per goods item. ReturnStockManageModel.creatRetuenStockOrder
 * passes it through the Retrofit service as the @Body of the create-order POST.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

import java.util.List;

public class CreateClearanceRequest extends BaseRequest {

    private int carstockid;

    private String notes;

    private int stockid;

    /**
     * setItems stores the caller's list reference as it is, and the field stays null until it is
     * set.
     */
    private List<ClearanceGoodsNumDto> items;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The accessor pair is spelled StockId, while the field stays named stockid.
     */
    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockId) {
        this.stockid = stockId;
    }

    public List<ClearanceGoodsNumDto> getItems() {
        return items;
    }

    public void setItems(List<ClearanceGoodsNumDto> items) {
        this.items = items;
    }

    @Override
    public String getUrl() {
        return "createclearance";
    }

    /**
     * One line per goods item, keyed by barcode and goods id. Whole packs are an int, while the
     * bulk quantity is a double so it can hold fractional loose amounts.
     */
    public static class ClearanceGoodsNumDto {

        private String barcode;

        private int goodsid;

        private int packqty;

        private double bulkqty;

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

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
    }

}

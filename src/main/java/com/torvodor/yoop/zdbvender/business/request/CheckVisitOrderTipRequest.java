/*
 * Carries the input for asking for tip messages on a visit order: the sheet, store and salesperson
 * ids, plus a list of goods lines. It is filled through setters, and getUrl reports the fixed name
 * "checkvisitordertip". Its nested CheckVisitOrderGoodsDto is a separate, smaller copy of the line
 * type in CheckVisitOrderRequest. That copy drops the stock, old-value, gift-amount, note and flag
 * fields, keeping only quantities, prices, promotion data and the production-date range.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

/**
 * 拜访订单(车辆)检测提示信息请求
 */
public class CheckVisitOrderTipRequest extends BaseRequest {
    /**
     * Primitive long defaulting to 0, so the -1 used for a visit-order check must be set
     * explicitly.
     */
    private long sheetid; // 单据id，拜访订单检测时填-1
    /**
     * Stored as custid but exposed as storeId through its accessors.
     */
    private long custid; // 门店id
    private long agentid; // 业务员id
    /**
     * Null until set. The setter keeps the caller's list reference as is.
     */
    private List<CheckVisitOrderGoodsDto> items;// 下单的商品信息

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public long getAgentId() {
        return agentid;
    }

    public void setAgentId(long agentId) {
        this.agentid = agentId;
    }

    public List<CheckVisitOrderGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<CheckVisitOrderGoodsDto> items) {
        this.items = items;
    }

    @Override
    public String getUrl() {
        // Fixed name for this request kind, distinct from the "checkvisitorder" used by
        // CheckVisitOrderRequest.
        return "checkvisitordertip";
    }


    /**
     * Static nested line type with the same simple name as
     * CheckVisitOrderRequest.CheckVisitOrderGoodsDto, but a distinct type. Code building one
     * request's items cannot reuse objects built for the other.
     */
    public static class CheckVisitOrderGoodsDto {
        private int goodsid;
        /**
         * Whole packs as an int, beside a double bulkqty for fractional loose quantities.
         */
        private int packqty;
        private double packprice;
        private double bulkqty;
        private double bulkprice;
        private double giftnum;
        private int salepack;    //可拆包
        private double discvalue;//折让金额
        private int promtype;//优惠类型
        private long promsheetid;//为销售政策单据ID
        private int goodstype;//商品类别
        private double packunitqty;//大量价换算
        /**
         * Both production dates are plain strings, with no format or order check.
         */
        private String bprodate;//开始生产日期
        private String eprodate;//截止生产日期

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

        public double getPackPrice() {
            return packprice;
        }

        public void setPackPrice(double packPrice) {
            this.packprice = packPrice;
        }

        public double getBulkQty() {
            return bulkqty;
        }

        public void setBulkQty(double bulkQty) {
            this.bulkqty = bulkQty;
        }

        public double getBulkPrice() {
            return bulkprice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkprice = bulkPrice;
        }

        public double getGiftNum() {
            return giftnum;
        }

        public void setGiftNum(double giftNum) {
            this.giftnum = giftNum;
        }

        public long getPromSheetId() {
            return promsheetid;
        }

        public void setPromSheetId(long promSheetId) {
            this.promsheetid = promSheetId;
        }

        public int getSalePack() {
            return salepack;
        }

        public void setSalePack(int salePack) {
            this.salepack = salePack;
        }

        public double getDiscValue() {
            return discvalue;
        }

        public void setDiscValue(double discValue) {
            this.discvalue = discValue;
        }

        public int getPromType() {
            return promtype;
        }

        public void setPromType(int promType) {
            this.promtype = promType;
        }

        public int getGoodsType() {
            return goodstype;
        }

        public void setGoodsType(int goodsType) {
            this.goodstype = goodsType;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }

        public String getBprodate() {
            return bprodate;
        }

        public void setBprodate(String bprodate) {
            this.bprodate = bprodate;
        }

        public String getEprodate() {
            return eprodate;
        }

        public void setEprodate(String eprodate) {
            this.eprodate = eprodate;
        }
    }

}

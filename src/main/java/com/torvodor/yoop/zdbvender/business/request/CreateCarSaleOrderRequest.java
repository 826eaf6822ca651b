/*
 * Carries a car-sale order to be created: the sheet id (-1 for a new order), store id, notes,
 * amount actually received, the car's stock id, and a list of goods lines. Each SaleOrderGoodsDto
 * line records pack and bulk prices and quantities for a normal sale, plus separate pack/bulk
 * quantity pairs for the r-, expired, damaged, defective, gift and internal-purchase categories,
 * with unit names, pack content, a promotion id, a reason id, a gift amount and history prices.
 * Callers set values through accessors, and getUrl gives the fixed name "createcarsaleorder".
 * Nothing is computed or validated here.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

/**
 * 创建车销订单请求数据
 */
public class CreateCarSaleOrderRequest extends BaseRequest {
    /**
     * The one field with an initializer, so a fresh request already marks a new order with -1. Set
     * it to an existing id to refer to a saved sheet.
     */
    private long sheetid = -1; // 系统单号，新增时填-1
    private long custid; // 门店id
    private String notes; // 备注
    /**
     * Received amount as a double; it is not checked against any sum of the line prices here.
     */
    private double recvalue; // 实收金额
    private int carstockid;// 车销库存id
    /**
     * Null until setItems is called, and the setter keeps the caller's list reference.
     */
    private List<SaleOrderGoodsDto> items;// 商品明细列表

    /**
     * Named getSheetid and getCarstockid after the fields, while getStoreId and getRecValue rename
     * custid and recvalue, so derived property names are mixed.
     */
    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public double getRecValue() {
        return recvalue;
    }

    public void setRecValue(double recValue) {
        this.recvalue = recValue;
    }

    public List<SaleOrderGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<SaleOrderGoodsDto> items) {
        this.items = items;
    }

    @Override
    public String getUrl() {
        // Fixed name for this request kind, independent of the fields.
        return "createcarsaleorder";
    }

    /**
     * One goods line of the car-sale order, static so it can be built on its own. Each quantity
     * category pairs an int pack count with a double bulk quantity.
     */
    public static class SaleOrderGoodsDto {
        private int goodsid;        //商品编号
        /**
         * Normal-sale prices and quantities. The r-prefixed group below has its own prices, while
         * the other categories carry quantities only.
         */
        private double packprice;    //包装价格
        private double bulkprice;    //散装价格
        private int packqty;        //包装数量
        private double bulkqty;        //散装数量
        /**
         * The r-prefixed fields are the only quantity group here with their own prices
         * (rpackprice, rbulkprice).
         */
        private int rpackqty;    // 大量包装数量
        private double rbulkqty;    // 大量散装数量
        private double rpackprice;    // 大量包装价格
        private double rbulkprice;    // 大量散装价格
        /**
         * The expired, damaged, defective, gift and internal-purchase groups carry quantities only
         * and reuse no price fields of their own. Each defaults to 0 when not set.
         */
        private int opackqty; // 过期包装数量
        private double obulkqty; // 过期散装数量
        private int ipackqty; // 报损包装数量
        private double ibulkqty; // 报损散装数量
        private int cpackqty; // 残次包装数量
        private double cbulkqty; // 残次散装数量
        private int gpackqty; // 赠品包装数量
        private double gbulkqty; // 赠品散装数量
        private int dpackqty; // 内购品包装数量
        private double dbulkqty; // 内购散装数量
        /**
         * Long id of the promotion; 0 when unset.
         */
        private long promsheetid;//优惠政策编号
        private String packunit; // 商品包装名
        private String bulkunit; // 商品散名
        /**
         * Double, so a fractional content per pack can be stated; it is stored beside the packunit
         * and bulkunit names without any conversion here.
         */
        private double packunitqty;     //商品规格（每件含量）
        /**
         * Int with no meaning defined in this class; 0 when unset.
         */
        private int reasonid;
        /**
         * Held as an int, so only whole gift amounts can be set, unlike the double prices.
         */
        private int giftvalue;//赠品金额
        /**
         * History pack and bulk prices, stored beside the current prices and not compared with
         * them here.
         */
        private double hispackprice;
        private double hisbulkprice;

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public double getPackPrice() {
            return packprice;
        }

        public void setPackPrice(double packPrice) {
            this.packprice = packPrice;
        }

        public double getBulkPrice() {
            return bulkprice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkprice = bulkPrice;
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

        public int getRpackQty() {
            return rpackqty;
        }

        public void setRpackQty(int rpackQty) {
            this.rpackqty = rpackQty;
        }

        public double getRbulkQty() {
            return rbulkqty;
        }

        public void setRbulkQty(double rbulkQty) {
            this.rbulkqty = rbulkQty;
        }

        public double getRpackPrice() {
            return rpackprice;
        }

        public void setRpackPrice(double rpackPrice) {
            this.rpackprice = rpackPrice;
        }

        public double getRbulkPrice() {
            return rbulkprice;
        }

        public void setRbulkPrice(double rbulkPrice) {
            this.rbulkprice = rbulkPrice;
        }

        public int getOpackQty() {
            return opackqty;
        }

        public void setOpackQty(int opackQty) {
            this.opackqty = opackQty;
        }

        public double getObulkQty() {
            return obulkqty;
        }

        public void setObulkQty(double obulkQty) {
            this.obulkqty = obulkQty;
        }

        public int getIpackQty() {
            return ipackqty;
        }

        public void setIpackQty(int ipackQty) {
            this.ipackqty = ipackQty;
        }

        public double getIbulkQty() {
            return ibulkqty;
        }

        public void setIbulkQty(double ibulkQty) {
            this.ibulkqty = ibulkQty;
        }

        public int getCpackQty() {
            return cpackqty;
        }

        public void setCpackQty(int cpackQty) {
            this.cpackqty = cpackQty;
        }

        public double getCbulkQty() {
            return cbulkqty;
        }

        public void setCbulkQty(double cbulkQty) {
            this.cbulkqty = cbulkQty;
        }

        public int getGpackQty() {
            return gpackqty;
        }

        public void setGpackQty(int gpackQty) {
            this.gpackqty = gpackQty;
        }

        public double getGbulkQty() {
            return gbulkqty;
        }

        public void setGbulkQty(double gbulkQty) {
            this.gbulkqty = gbulkQty;
        }

        public int getDpackQty() {
            return dpackqty;
        }

        public void setDpackQty(int dpackQty) {
            this.dpackqty = dpackQty;
        }

        public double getDbulkQty() {
            return dbulkqty;
        }

        public void setDbulkQty(double dbulkQty) {
            this.dbulkqty = dbulkQty;
        }

        public long getPromSheetId() {
            return promsheetid;
        }

        public void setPromSheetId(long promSheetId) {
            this.promsheetid = promSheetId;
        }

        public String getPackUnit() {
            return packunit;
        }

        public void setPackUnit(String packUnit) {
            this.packunit = packUnit;
        }

        public String getBulkUnit() {
            return bulkunit;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkunit = bulkUnit;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }

        public int getReasonid() {
            return reasonid;
        }

        public void setReasonid(int reasonid) {
            this.reasonid = reasonid;
        }

        public int getGiftvalue() {
            return giftvalue;
        }

        public void setGiftvalue(int giftvalue) {
            this.giftvalue = giftvalue;
        }

        public double getHispackprice() {
            return hispackprice;
        }

        public void setHispackprice(double hispackprice) {
            this.hispackprice = hispackprice;
        }

        public double getHisbulkprice() {
            return hisbulkprice;
        }

        public void setHisbulkprice(double hisbulkprice) {
            this.hisbulkprice = hisbulkprice;
        }
    }
}

/*
 * Returns the goods in the untreated goods area on top of the BaseResponse fields. Data nests
 * three levels: rows holds one UntreatedGoodsDto per product, each product carries its promotions
 * as GoodsPromotionDto, and a promotion lists its gifts as GoodsPromotionGiftDto. Every class is a
 * plain holder whose setters store what they are given, so lists stay null until set and numeric
 * fields read 0 when never filled.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * 未处理商品区返回
 */

public class QueryUntreatedGoodsResponse extends BaseResponse {
    /**
     * Null until setRows runs, so an unset page reads null while a page with no goods is an empty
     * list.
     */
    private List<UntreatedGoodsDto> rows;

    public List<UntreatedGoodsDto> getRows() {
        return rows;
    }

    public void setRows(List<UntreatedGoodsDto> rows) {
        this.rows = rows;
    }

    /**
     * Quantities mix two units: pack (box) values such as spackqty, cpackqty and packqty are whole
     * ints, while bulk values such as sbulkqty, cbulkqty and bulkqty are doubles, priced by
     * packprice and bulkprice respectively.
     */
    public static class UntreatedGoodsDto{
        private int goodsid;//商品id
        private String barcode;//条形码
        private String goodsname;//商品名
        private String spec;//规格
        private double minorderqty;//起定量
        private int spackqty;//标准包装量
        private double sbulkqty;//标准散装量
        /**
         * Only 0 (bulk) and 1 (whole pack) are documented; the int accepts any value, so code that
         * branches on it must decide how to treat others.
         */
        private int salepack;//是否整件销售，0=散装件，1=整装件
        private double packprice;//整装件单价
        private double bulkprice;//散装件单价
        private int cpackqty;//进货量
        private double cbulkqty;//散装件进货量
        private String packunit;//箱（包）单位
        private String bulkunit;//零（散）单位
        /**
         * Number of bulk units in one pack unit, per its note; with 12, a stock of packqty 2 and
         * bulkqty 3 comes to 2 × 12 + 3 = 27 bulk units.
         */
        private double packunitqty;//箱单位 换算零单位系数（单品变换量）
        /**
         * Null when never set; each entry is one promotion that applies to this product.
         */
        private List<GoodsPromotionDto> promotions;//t_goods的促销信息
        private int packqty; //箱库存数
        private double bulkqty;//件下面散装量
        private String picurl;//图片信息
        private int picversion;//图片版本

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public String getBarCode() {
            return barcode;
        }

        public void setBarCode(String barCode) {
            this.barcode = barCode;
        }

        public String getGoodsName() {
            return goodsname;
        }

        public void setGoodsName(String goodsName) {
            this.goodsname = goodsName;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public double getMinOrderQty() {
            return minorderqty;
        }

        public void setMinOrderQty(double minOrderQty) {
            this.minorderqty = minOrderQty;
        }

        public int getSpackQty() {
            return spackqty;
        }

        public void setSpackQty(int spackQty) {
            this.spackqty = spackQty;
        }

        public double getSbulkQty() {
            return sbulkqty;
        }

        public void setSbulkQty(double sbulkQty) {
            this.sbulkqty = sbulkQty;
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

        public int getSalePack() {
            return salepack;
        }

        public void setSalePack(int salePack) {
            this.salepack = salePack;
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

        public String getPicUrl() {
            return picurl;
        }

        public void setPicUrl(String picUrl) {
            this.picurl = picUrl;
        }

        public int getPicVersion() {
            return picversion;
        }

        public void setPicVersion(int picVersion) {
            this.picversion = picVersion;
        }

        public List<GoodsPromotionDto> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<GoodsPromotionDto> promotions) {
            this.promotions = promotions;
        }
    }

    /**
     * Describes one promotion rule; how preferValue and preferValue2 are read depends on
     * preferType and preferCond, which are plain ints with no checks.
     */
    public static class GoodsPromotionDto{
        private long promId;//促销活动标识
        private String promTitle;//活动名称
        /**
         * Documented codes are 0 for a discount, 1 for a cash reduction and 6 for a gift; other
         * values pass through unchanged.
         */
        private int preferType;//优惠方式：0=折扣优惠，1=减现优惠, 6=赠品
        /**
         * 0 ties the condition to a goods quantity and 1 to an amount, matching the qty and money
         * fields below.
         */
        private int preferCond;//优惠条件：0=商品数量，1=金额
        private double money;//金额
        private int qty;//数量
        /**
         * Holds a cash reduction when preferType is 1 or a discount percentage when it is 0, so
         * the same number means different things per rule.
         */
        private double preferValue;//减现值或打折百分比
        private double preferValue2;//每满X件，取一件的单价(定额折扣规则)
        private int giftFlag;//是否包含赠品
        /**
         * 1 accumulates gifts and 2 repeats them, per its note; the gift list itself is only
         * filled when giftFlag is 1.
         */
        private int giftWay;//赠送方式：1=累计赠送，2=重复赠送
        private List<GoodsPromotionGiftDto> gifts;//赠品信息 giftflag=1时返回

        public long getPromId() {
            return promId;
        }

        public void setPromId(long promId) {
            this.promId = promId;
        }

        public String getPromTitle() {
            return promTitle;
        }

        public void setPromTitle(String promTitle) {
            this.promTitle = promTitle;
        }

        public int getPreferType() {
            return preferType;
        }

        public void setPreferType(int preferType) {
            this.preferType = preferType;
        }

        public int getPreferCond() {
            return preferCond;
        }

        public void setPreferCond(int preferCond) {
            this.preferCond = preferCond;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public double getPreferValue() {
            return preferValue;
        }

        public void setPreferValue(double preferValue) {
            this.preferValue = preferValue;
        }

        public double getPreferValue2() {
            return preferValue2;
        }

        public void setPreferValue2(double preferValue2) {
            this.preferValue2 = preferValue2;
        }

        public int getGiftFlag() {
            return giftFlag;
        }

        public void setGiftFlag(int giftFlag) {
            this.giftFlag = giftFlag;
        }

        public int getGiftWay() {
            return giftWay;
        }

        public void setGiftWay(int giftWay) {
            this.giftWay = giftWay;
        }

        public List<GoodsPromotionGiftDto> getGifts() {
            return gifts;
        }

        public void setGifts(List<GoodsPromotionGiftDto> gifts) {
            this.gifts = gifts;
        }
    }

    /**
     * One gift line: product name, its bulk unit and an integer count; callers use getGooodsName
     * and setGooodsName exactly as spelled here.
     */
    public static class GoodsPromotionGiftDto{
        private String gooodsName;//赠品商品名称
        private String bulkUnit;//零单位
        private int qty;//赠品数量

        public String getGooodsName() {
            return gooodsName;
        }

        public void setGooodsName(String gooodsName) {
            this.gooodsName = gooodsName;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }



}

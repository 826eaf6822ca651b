/*
 * Describes the goods rows returned by a car-cabin order-goods query, each with prices, counts,
 * units and the promotions that apply to it. The response holds CarCabinGoodsDto rows, each row
 * may hold CarPromotionDto entries, and each promotion may hold CarPromGiftDto gifts, which gives
 * a three-level tree. All three nested classes are plain holders: accessors only copy values in
 * and out, with no validation, defaults or derived values. Lists are stored and returned by
 * reference and stay null until set.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryCarCabinOrderGoodsResponse extends BaseResponse {
    /**
     * Null until setRows runs, and getRows returns this very list.
     */
    private List<CarCabinGoodsDto> rows;

    public List<CarCabinGoodsDto> getRows() {
        return rows;
    }

    public void setRows(List<CarCabinGoodsDto> rows) {
        this.rows = rows;
    }

    /**
     * Most fields are lower-case while their accessors are camel-case. Under JavaBeans naming the
     * field goodsid therefore appears as the property goodsId, and barcode appears as barCode.
     * Renaming a field leaves these property names unchanged, but renaming an accessor changes
     * them.
     */
    public static class CarCabinGoodsDto {
        private double cost;
        private int goodsid;
        private String barcode;
        private String goodsname;
        /**
         * A double, unlike the int packqty, so it can hold fractional amounts. No code here checks
         * an order quantity against it.
         */
        private double minorderqty;
        private String spec;
        /**
         * The two prices are independent doubles, and nothing here computes one from the other or
         * from packunitqty.
         */
        private double packprice;
        private double bulkprice;
        private int packqty;
        private double bulkqty;
        private double packunitqty;
        private String packunit;
        private String bulkunit;
        /**
         * salepack and upsale are plain ints stored as given. This file gives no meaning to their
         * values.
         */
        private int salepack;
        private String picurl;
        private int picversion;
        private int upsale;
        /**
         * These two are filled only through their own setters and are not derived from packprice
         * or bulkprice.
         */
        private double hispackprice;
        private double hisbulkprice;
        /**
         * Each goods row has its own promotion list. Null and empty are both possible, and nothing
         * here tells them apart.
         */
        private List<CarPromotionDto> promotions;

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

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

        public double getMinOrderQty() {
            return minorderqty;
        }

        public void setMinOrderQty(double minOrderQty) {
            this.minorderqty = minOrderQty;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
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

        public int getSalePack() {
            return salepack;
        }

        public void setSalePack(int salePack) {
            this.salepack = salePack;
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

        public int getUpSale() {
            return upsale;
        }

        public void setUpSale(int upSale) {
            this.upsale = upSale;
        }

        public List<CarPromotionDto> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<CarPromotionDto> promotions) {
            this.promotions = promotions;
        }

        /**
         * Unlike the other accessors, these keep the field's lower-case spelling, which gives the
         * bean properties hispackprice and hisbulkprice.
         */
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

    /**
     * Static nested, so a promotion is built on its own and linked to a goods row only by being
     * added to that row's promotions list.
     */
    public static class CarPromotionDto {
        /**
         * promId is a long, while goods ids in this file are ints.
         */
        private long promId;
        private String promTitle;
        /**
         * preferType and preferCond are int codes that are not interpreted anywhere in this file.
         * They, and the numbers that follow, are stored exactly as given.
         */
        private int preferType;
        private int preferCond;
        private double money;
        private int qty;
        private double preferValue;
        private double preferValue2;
        /**
         * No code here links giftFlag or giftWay to whether gifts is set, so a promotion can carry
         * any flag value with or without a gift list.
         */
        private int giftFlag;
        private int giftWay;
        /**
         * Third level of the tree: gifts belong to a promotion, not directly to a goods row.
         */
        private List<CarPromGiftDto> gifts;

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

        public List<CarPromGiftDto> getGifts() {
            return gifts;
        }

        public void setGifts(List<CarPromGiftDto> gifts) {
            this.gifts = gifts;
        }
    }

    /**
     * A gift entry holds only a name, a bulk unit and a whole-number count, with no id or price.
     */
    public static class CarPromGiftDto {
        private String gooodsName;
        private String bulkUnit;
        private int qty;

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

/*
 * Holds one goods row from the vendor goods list, with pack and bulk prices and units, stock
 * figures, cost and a picture URL. The fields use lowercase names that differ from the camel-case
 * accessor names. The static getStockStr reads stockqty, packunitqty, packunit and bulkunit
 * together, so all four should be set before it is called; the other fields play no part in it.
 */
package com.torvodor.yoop.zdbvender.business.vendergoodslist.entity;

import com.torvodor.commonutils.FormatUtil;

/***
 * 功能描述: 商品详细<br>
 */
public class VenderGoodsValue {
    private String barcode;
    private double bulkprice;
    private String bulkunit;
    private int goodsid;
    private String goodsname;
    private double minorderqty;
    private double packprice;
    private String packunit;
    private String spec;
    /**
     * Total stock quantity; getStockStr divides it by packunitqty to split it into whole packs and
     * a bulk remainder.
     */
    private double stockqty;
    private int upsale;
    private int isstock;
    private int salepack;
    /***
     * 库存件数
     */
    private int stockPackQty;
    /***
     * 库存散数
     */
    private double stockbulkqty;

    /**
     * 件包装数量，订货单位与基准单位的换算系数
     */
    private double packunitqty;

    /***
     * 商品成本
     */
    private double stockcost;

    /**
     * Read and written through getPicUrl and setPicUrl, whose capitalisation differs from the
     * field name.
     */
    private String picurl;

    public String getPicUrl() {
        return picurl;
    }

    public void setPicUrl(String picUrl) {
        this.picurl = picUrl;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public double getBulkPrice() {
        return bulkprice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkprice = bulkPrice;
    }

    public String getBulkUnit() {
        return bulkunit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkunit = bulkUnit;
    }

    public int getGoodsId() {
        return goodsid;
    }

    public void setGoodsId(int goodsId) {
        this.goodsid = goodsId;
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

    public double getPackPrice() {
        return packprice;
    }

    public void setPackPrice(double packPrice) {
        this.packprice = packPrice;
    }

    public String getPackUnit() {
        return packunit;
    }

    public void setPackUnit(String packUnit) {
        this.packunit = packUnit;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public double getStockQty() {
        return stockqty;
    }

    public void setStockQty(double stockQty) {
        this.stockqty = stockQty;
    }

    public int getUpSale() {
        return upsale;
    }

    public void setUpSale(int upSale) {
        this.upsale = upSale;
    }

    public int getIsStock() {
        return isstock;
    }

    public void setIsStock(int isStock) {
        this.isstock = isStock;
    }

    public int getSalePack() {
        return salepack;
    }

    public void setSalePack(int salePack) {
        this.salepack = salePack;
    }

    public int getStockPackQty() {
        return stockPackQty;
    }

    public void setStockPackQty(int stockPackQty) {
        this.stockPackQty = stockPackQty;
    }

    public double getStockBulkQty() {
        return stockbulkqty;
    }

    public void setStockBulkQty(double stockBulkQty) {
        this.stockbulkqty = stockBulkQty;
    }

    public double getPackunitqty() {
        return packunitqty;
    }

    public void setPackunitqty(double packunitqty) {
        this.packunitqty = packunitqty;
    }

    public double getStockcost() {
        return stockcost;
    }

    public void setStockcost(double stockcost) {
        this.stockcost = stockcost;
    }

    /***
     * 获取库存显示字符串
     */
    public static String getStockStr(VenderGoodsValue value) {
        String str = "";
        // Zero stock returns the fixed text before packunitqty is read, so a zero factor does not
        // matter in this case.
        if (value.getStockQty() == 0) {
            str = "无";
        } else {
            // Whole packs: the cast truncates toward zero, so stockqty 25 with packunitqty 12
            // gives 2. A packunitqty of 0 makes this division infinite and the remainder below
            // NaN.
            int packQty = (int) (value.getStockQty() / value.getPackunitqty());
            // The floating-point remainder is what is left after the whole packs: 25 % 12 gives 1,
            // and a fractional factor works too, as in 7 % 2.5 giving 2.0. The result keeps the
            // sign of stockqty.
            double bulkQty = value.getStockQty() % value.getPackunitqty();
            // Each part is appended only when it is non-zero. Stock 24 with factor 12 yields only
            // the pack part, and stock 5 yields only the bulk part.
            if (packQty != 0) {
                str += packQty + value.getPackUnit();
            }
            if (bulkQty != 0) {
                // The bulk remainder goes through FormatUtil.formatHalfUp with 2 as its second
                // argument before the bulk unit is appended, rather than being concatenated as a
                // raw double.
                str += FormatUtil.formatHalfUp(bulkQty, 2) + value.getBulkUnit();
            }
        }
        return str;
    }

}

/*
 * Describes one goods line offered for reordering. It holds the goods' ids and names, pack and
 * bulk prices, order thresholds, units, picture, and current stock split into whole packs and a
 * non-whole remainder. It implements Serializable and holds only primitives and Strings, so an
 * instance can go through Java serialization as is. Accessors rename the lowercase fields to camel
 * case, such as goodsid to GoodsId, and nothing here checks or derives any value.
 */
package com.torvodor.yoop.zdbvender.business.response.bean;

import java.io.Serializable;

public class ReOrderGoodsBean implements Serializable{
    private double cost;//库存成本
    private int goodsid;
    private String goodsname;
    private String barcode;
    /**
     * minorderqty is a double, so a fractional minimum order can be stored.
     */
    private double minorderqty;//最小起订量
    private String spec;
    private double packprice;//零售单价
    private double bulkprice;//批发单价
    /**
     * bulkqty is kept as given; nothing here compares order quantities with it to choose between
     * packprice and bulkprice.
     */
    private double bulkqty;//批发价门槛
    /**
     * packqty is an int counted in packs, unlike the double quantities around it, so fractional
     * pack counts cannot be held.
     */
    private int packqty;//参考补货量，单位（包）
    private String packunit;//包装单位
    private String uname;//度量单位
    private double packunitqty;//包装内含
    private String picurl;//商品图片
    private int picversion;
    /**
     * An unset salepack reads as 0, which the code list treats as a whole quantity.
     */
    private int salepack;//总部包装提示字段通常用来显示红框：0：整量  1：非整量
    /**
     * Stock comes in two parts: stockpackqty holds whole packs as an int, and stockbulkqty holds
     * the non-whole part as a double.
     */
    private int stockpackqty;//库存（包）
    private double stockbulkqty;//库存（非整包）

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

    public String getGoodsName() {
        return goodsname;
    }

    public void setGoodsName(String goodsName) {
        this.goodsname = goodsName;
    }

    public String getBarCode() {
        return barcode;
    }

    public void setBarCode(String barCode) {
        this.barcode = barCode;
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

    public double getBulkQty() {
        return bulkqty;
    }

    public void setBulkQty(double bulkQty) {
        this.bulkqty = bulkQty;
    }

    public int getPackQty() {
        return packqty;
    }

    public void setPackQty(int packQty) {
        this.packqty = packQty;
    }

    public String getPackUnit() {
        return packunit;
    }

    public void setPackUnit(String packUnit) {
        this.packunit = packUnit;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public double getPackUnitQty() {
        return packunitqty;
    }

    public void setPackUnitQty(double packUnitQty) {
        this.packunitqty = packUnitQty;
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

    public int getSalePack() {
        return salepack;
    }

    public void setSalePack(int salePack) {
        this.salepack = salePack;
    }

    public int getStockPackQty() {
        return stockpackqty;
    }

    public void setStockPackQty(int stockPackQty) {
        this.stockpackqty = stockPackQty;
    }

    public double getStockBulkQty() {
        return stockbulkqty;
    }

    public void setStockBulkQty(double stockBulkQty) {
        this.stockbulkqty = stockBulkQty;
    }

    /**
     * upsale is declared after the other accessors. An unset value reads as 0, which is neither 1
     * nor 2, so it matches neither listed case.
     */
    private int upsale;//是否是新品 1:标识新品,不做上架权限控制，2:普通商品做上架权限控制

    public int getUpSale() {
        return upsale;
    }

    public void setUpSale(int upSale) {
        this.upsale = upSale;
    }
}

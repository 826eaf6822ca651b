/*
 * Serializable carrier for one goods item as offered for ordering: ids, name and barcode, pack and
 * bulk prices with their units, minimum order and stock quantities, picture data, a listing flag
 * and the item's promotions. It holds no logic; each field is read and written only through its
 * own getter and setter, so unset numbers stay 0 and unset references stay null. The goods lists
 * in MyCustomerService are typed with QueryOrderGoodsListResponse.GoodsDto, a separate class, not
 * this one.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and copies serialized before the change no longer
 * deserialize.
 */
public class GoodsDto implements Serializable {
    private int venderId;
    private int goodsId;
    private String goodsName;
    private String barCode;
    private double minOrderQty;
    private String spec;
    /**
     * Pack and bulk prices are independent values paired with packUnit and bulkUnit; nothing in
     * this class derives one from the other through packUnitQty.
     */
    private double packPrice;
    private double bulkPrice;

    private String packUnit;
    private String bulkUnit;
    private double packUnitQty;
    private int salePack;//销售方式
    private String picUrl;
    private int picVersion;

    private double stockQty;
    /**
     * Holds bare PromotionDto entries, without the met-or-not flag that PromotionValue wraps
     * around them.
     */
    private List<PromotionDto> promotions;

    private int upSale; //是否搜索商品 是否上市

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public double getMinOrderQty() {
        return minOrderQty;
    }

    public void setMinOrderQty(double minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public double getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public double getPackUnitQty() {
        return packUnitQty;
    }

    public void setPackUnitQty(double packUnitQty) {
        this.packUnitQty = packUnitQty;
    }

    public int getSalePack() {
        return salePack;
    }

    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicVersion() {
        return picVersion;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    public double getStockQty() {
        return stockQty;
    }

    public void setStockQty(double stockQty) {
        this.stockQty = stockQty;
    }

    public List<PromotionDto> getPromotions() {
        return promotions;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through this object.
     */
    public void setPromotions(List<PromotionDto> promotions) {
        this.promotions = promotions;
    }

    public int getUpSale() {
        return upSale;
    }

    public void setUpSale(int upSale) {
        this.upSale = upSale;
    }
}

/*
 * Holds one product's data for the goods selection screens: identity, barcode and spec, pack and
 * bulk units with current, raw and historical prices, stock, ordered amounts for each pack size,
 * supplier id, shelf state, dates, promotions and a checked flag. Fields are private and each has
 * a plain getter and setter. The static copy method is the only logic: it overwrites a fixed
 * subset of descriptive and pricing fields on one instance from another. Some accessor names
 * differ from their fields (getVenderId reads custid, getPicUrl reads picurl), and Java
 * serialization records the field names, not the accessor names.
 */
package com.torvodor.yoop.zdbvender.business.choosegoods.entity;

import com.torvodor.yoop.zdbvender.business.mycustomer.model.PromotionDto;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so a whole instance can be written out. When promotions is non-null,
 * every element in it must also be serializable for that to succeed.
 */
public class GoodsValue implements Serializable {
    /**
     * Until a setter runs, numeric fields start at zero, String fields and promotions start as
     * null, and checked and replenishmentgoods start as false.
     */
    private int safeday;

    public int getSafeday() {
        return safeday;
    }

    public void setSafeday(int safeday) {
        this.safeday = safeday;
    }

    private double cost;
    private String notes;
    private String picurl;

    /**
     * Reads the salepack field declared further down. The camel-cased accessor name differs from
     * the lower-case field name.
     */
    public int getSalePack() {
        return salepack;
    }

    public void setSalePack(int salePack) {
        this.salepack = salePack;
    }

    private String barcode;
    private double bulkprice;
    private String bulkunit;
    private int goodsid;
    private String goodsname;
    private double minorderqty;
    private double packprice;
    private String packunit;
    private String spec;
    private double stockqty;
    private double giftamount;
    /**
     * 下单大包装数量
     */
    private double orderbulkamount;
    /**
     * 下单小包装数量
     */
    private double orderpackamount;
    /**
     * 包装单位转化数量
     */
    private double packunitqty;

    /**
     * 大小包
     */
    private int salepack;
    /**
     * 该商品供货商ID
     */
    private int custid;

    /**
     * 1-上架
     */
    private int upsale;

    private List<PromotionDto> promotions;//商品的促销集合

    /**
     * 生成日期
     */
    private String bprodate;
    /**
     * 过期时间
     */
    private String eprodate;


    /**
     * 大包原价
     */

    private double rawbulkprice;
    /**
     * 小包原价
     */
    private double rawpackprice;
    /**
     * 是否是选中的
     */
    private boolean checked = false;

    //商品毛利率
    private double salerate;
    //商品兜底价
    private double miniprice;
    //商品小包装含有的子单位数量
    private double packqty;
    //商品大包装含有的子单位数量
    private double bulkqty;

    private boolean replenishmentgoods = false;//是否是膨大包（true表示是膨大包）


    private double hispackprice;//历史购买过的商品的小包装价格;
    private double hisbulkprice;//历史购买过的商品的大包装价格;

    /**
     * Stored as a raw String and never parsed here. It is kept apart from bprodate and eprodate,
     * and copy does not carry it over.
     */
    private String producedate;

    /**
     * 赠品总额
     */
    private int giftvalue;
    /**
     * 暂时无用
     */
    private String giftchargeame;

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

    public boolean isReplenishmentgoods() {
        return replenishmentgoods;
    }

    public void setReplenishmentgoods(boolean replenishmentgoods) {
        this.replenishmentgoods = replenishmentgoods;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPicUrl() {
        return picurl;
    }

    public void setPicUrl(String picUrl) {
        this.picurl = picUrl;
    }

    public String getBarCode() {
        return barcode;
    }

    public void setBarCode(String barCode) {
        this.barcode = barCode;
    }

    /**
     * The current bulk price, separate from rawbulkprice and hisbulkprice. Only this current price
     * is carried over by copy.
     */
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

    public double getGiftAmount() {
        return giftamount;
    }

    public void setGiftAmount(double giftAmount) {
        this.giftamount = giftAmount;
    }

    public double getOrderBulkAmount() {

        return orderbulkamount;
    }

    /**
     * Amounts are stored exactly as given, with no range or whole-number check, so zero, negative
     * and fractional values pass through.
     */
    public void setOrderBulkAmount(double orderBulkAmount) {

        this.orderbulkamount = orderBulkAmount;
    }

    public double getOrderPackAmount() {

        return orderpackamount;
    }

    public void setOrderPackAmount(double orderPackAmount) {

        this.orderpackamount = orderPackAmount;
    }

    public double getPackUnitQty() {
        return packunitqty;
    }

    public void setPackUnitQty(double packUnitQty) {
        this.packunitqty = packUnitQty;
    }

    /**
     * Named for the vender but backed by custid. Code using either the field or this accessor
     * reaches the same value.
     */
    public int getVenderId() {
        return custid;
    }

    public void setVenderId(int venderId) {
        this.custid = venderId;
    }

    public int getUpSale() {
        return upsale;
    }

    public void setUpSale(int upSale) {
        this.upsale = upSale;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it show up in
     * this object. The value is null until setPromotions is called.
     */
    public List<PromotionDto> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionDto> promotions) {
        this.promotions = promotions;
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

    public double getRawbulkprice() {
        return rawbulkprice;
    }

    public void setRawbulkprice(double rawbulkprice) {
        this.rawbulkprice = rawbulkprice;
    }

    public double getRawpackprice() {
        return rawpackprice;
    }

    public void setRawpackprice(double rawpackprice) {
        this.rawpackprice = rawpackprice;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The checked flag defaults to false. copy never touches it, so a target keeps its own
     * selection state.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 复制GoodsValue之间数据
     *
     * @param oldvalue
     * @param newvalue
     */
    public static void copy(GoodsValue oldvalue, GoodsValue newvalue) {
        // Writes into the first argument. copy(a, b) replaces a's name, id, barcode, spec, bulk
        // and pack prices, pack and bulk unit names and pack unit quantity with b's values. a's
        // stock, ordered amounts, raw and historical prices, promotions, checked flag and every
        // other field keep their old values. A null in either argument throws NullPointerException
        // on this first line, before anything is written.
        oldvalue.setGoodsName(newvalue.getGoodsName());
        oldvalue.setGoodsId(newvalue.getGoodsId());
        oldvalue.setBarCode(newvalue.getBarCode());
        oldvalue.setSpec(newvalue.getSpec());
        oldvalue.setBulkPrice(newvalue.getBulkPrice());
        oldvalue.setPackPrice(newvalue.getPackPrice());
        oldvalue.setPackUnit(newvalue.getPackUnit());
        oldvalue.setBulkUnit(newvalue.getBulkUnit());
        oldvalue.setPackUnitQty(newvalue.getPackUnitQty());
    }

    public double getSalerate() {
        return salerate;
    }

    public void setSalerate(double salerate) {
        this.salerate = salerate;
    }

    public double getMiniprice() {
        return miniprice;
    }

    public void setMiniprice(double miniprice) {
        this.miniprice = miniprice;
    }

    public double getPackqty() {
        return packqty;
    }

    public void setPackqty(double packqty) {
        this.packqty = packqty;
    }

    public double getBulkqty() {
        return bulkqty;
    }

    public void setBulkqty(double bulkqty) {
        this.bulkqty = bulkqty;
    }

    public String getProducedate() {
        return producedate;
    }

    public void setProducedate(String producedate) {
        this.producedate = producedate;
    }

    /**
     * Held as an int, unlike giftamount, which is a double. Any fractional part is lost before the
     * value reaches this field.
     */
    public int getGiftvalue() {
        return giftvalue;
    }

    public void setGiftvalue(int giftvalue) {
        this.giftvalue = giftvalue;
    }

    public String getGiftchargeame() {
        return giftchargeame;
    }

    public void setGiftchargeame(String giftchargeame) {
        this.giftchargeame = giftchargeame;
    }


}

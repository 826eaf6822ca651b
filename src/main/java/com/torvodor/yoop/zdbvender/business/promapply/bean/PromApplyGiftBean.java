/*
 * Describes one gift item in a promotion request: goods identity, unit names, spec, cost, and the
 * gift's own quantity and unit. copyForm builds one from a GoodsValue, after which callers set
 * qty, unit or batchid through the setters.
 */
package com.torvodor.yoop.zdbvender.business.promapply.bean;

import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;

public class PromApplyGiftBean {
    private String goodsname;
    private String barcode;
    private String uname;
    private String packunit;
    private int goodsid;
    /**
     * Starts as an empty string rather than null, so getBatchid does not return null unless
     * setBatchid(null) is called.
     */
    private String batchid= "";
    private double packunitqty;
    private String spec;
    private double cost;
    private double qty;
    /**
     * Defaults to 1, and copyForm leaves it unchanged.
     */
    private int unit = 1;

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPackunit() {
        return packunit;
    }

    public void setPackunit(String packunit) {
        this.packunit = packunit;
    }

    public double getPackunitqty() {
        return packunitqty;
    }

    public void setPackunitqty(double packunitqty) {
        this.packunitqty = packunitqty;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Copies eight values from the goods value, with the bulk unit name going into uname. qty
     * stays 0, unit stays 1 and batchid stays empty, so a gift made this way has no quantity until
     * setQty runs.
     */
    public static PromApplyGiftBean copyForm(GoodsValue goodsValue) {
        PromApplyGiftBean bean = new PromApplyGiftBean();
        bean.setGoodsname(goodsValue.getGoodsName());
        bean.setGoodsid(goodsValue.getGoodsId());
        bean.setBarcode(goodsValue.getBarCode());
        bean.setSpec(goodsValue.getSpec());
        bean.setPackunit(goodsValue.getPackUnit());
        bean.setUname(goodsValue.getBulkUnit());
        bean.setPackunitqty(goodsValue.getPackUnitQty());
        bean.setCost(goodsValue.getCost());
        return bean;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}

/*
 * Holds one line of goods in a charge detail: id, name, barcode, a large and a small unit with the
 * quantity between them, a price for each unit, the spec and a picture URL. copyForm builds one
 * from a GoodsValue by copying each field across one to one.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;

import java.io.Serializable;

/**
 * 费用明细详情中的商品实体
 */

public class ChargeGoodsDetailBean implements Serializable {
    private long goodsid;
    private String goodsname;
    private String barcode;
    private String uname;//大单位
    private String spec;//商品规格
    private String packunit;//小单位
    /**
     * Bulk and pack prices are stored independently, and nothing here works one out from the other
     * through packunitqty, so callers must set both to keep them consistent.
     */
    private double packunitqty;//小单位数量
    private double bulkprice;//大单位价格
    private double packprice;//小单位价格
    private String picurl;//商品图片url

    public long getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(long goodsid) {
        this.goodsid = goodsid;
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

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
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

    public double getBulkprice() {
        return bulkprice;
    }

    public void setBulkprice(double bulkprice) {
        this.bulkprice = bulkprice;
    }

    public double getPackprice() {
        return packprice;
    }

    public void setPackprice(double packprice) {
        this.packprice = packprice;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * Creates a new bean and copies all ten fields from goodsValue, with getBulkUnit feeding
     * uname. A null goodsValue throws NullPointerException at the first getter. Every field copied
     * is a primitive or a String, so later changes to either object do not show up in the other.
     */
    public static ChargeGoodsDetailBean copyForm(GoodsValue goodsValue){
        ChargeGoodsDetailBean detailBean=new ChargeGoodsDetailBean();
        detailBean.setGoodsid(goodsValue.getGoodsId());
        detailBean.setGoodsname(goodsValue.getGoodsName());
        detailBean.setBarcode(goodsValue.getBarCode());
        detailBean.setUname(goodsValue.getBulkUnit());
        detailBean.setPackprice(goodsValue.getPackPrice());
        detailBean.setBulkprice(goodsValue.getBulkPrice());
        detailBean.setPackunitqty(goodsValue.getPackUnitQty());
        detailBean.setPicurl(goodsValue.getPicUrl());
        detailBean.setPackunit(goodsValue.getPackUnit());
        detailBean.setSpec(goodsValue.getSpec());
        return detailBean;
    }
}

/*
 * Holds one goods line of a junk order request and converts it to and from GoodsDataValue. The two
 * static copy methods each build a new object and copy named fields one at a time. A field that
 * neither method names does not survive a round trip through GoodsDataValue. During conversion the
 * bulk unit travels through uname, and the cost prices map to the orig price fields.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.bean;

import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so instances written with Java serialization carry all
 * of their state.
 */
public class CreateJunkOrderRequestGoodsBean implements Serializable{

    private int goodsid;
    private String barcode;
    private double packorigprice;
    /**
     * Quantities and prices are doubles, so fractional pack and bulk amounts are accepted, and
     * nothing here checks sign or range.
     */
    private double packqty;
    private double packprice;
    private double bulkqty;
    private double bulkprice;
    /**
     * safeday is an int and producedate an unparsed string; this class does not check them or
     * combine them.
     */
    private int  safeday;
    private String producedate;
    /**
     * salevalue, stype and itemvalue are carried by neither conversion, so values set on them are
     * lost when the line passes through GoodsDataValue.
     */
    private double salevalue;
    private String notes;
    private String stype;
    private String attacphotourl;
    private double packunitqty;
    private double bulkorigprice;
    private String packunit;
    /**
     * The conversions read and write the bulk unit through uname, so a value set here is not
     * passed to GoodsDataValue and is not restored from it.
     */
    private String bulkunit;
    private String spec;
    private String uname;
    private double itemvalue;
    private String goodsname;
    private String picurl;
    private String processflag;

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public double getPackorigprice() {
        return packorigprice;
    }

    public void setPackorigprice(double packorigprice) {
        this.packorigprice = packorigprice;
    }

    public double getPackqty() {
        return packqty;
    }

    public void setPackqty(double packqty) {
        this.packqty = packqty;
    }

    public double getPackprice() {
        return packprice;
    }

    public void setPackprice(double packprice) {
        this.packprice = packprice;
    }

    public double getBulkqty() {
        return bulkqty;
    }

    public void setBulkqty(double bulkqty) {
        this.bulkqty = bulkqty;
    }

    public double getBulkprice() {
        return bulkprice;
    }

    public void setBulkprice(double bulkprice) {
        this.bulkprice = bulkprice;
    }

    public int getSafeday() {
        return safeday;
    }

    public void setSafeday(int safeday) {
        this.safeday = safeday;
    }

    public String getProducedate() {
        return producedate;
    }

    public void setProducedate(String producedate) {
        this.producedate = producedate;
    }

    public double getSalevalue() {
        return salevalue;
    }

    public void setSalevalue(double salevalue) {
        this.salevalue = salevalue;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getAttacphotourl() {
        return attacphotourl;
    }

    public void setAttacphotourl(String attacphotourl) {
        this.attacphotourl = attacphotourl;
    }

    public double getPackunitqty() {
        return packunitqty;
    }

    public void setPackunitqty(double packunitqty) {
        this.packunitqty = packunitqty;
    }

    public double getBulkorigprice() {
        return bulkorigprice;
    }

    public void setBulkorigprice(double bulkorigprice) {
        this.bulkorigprice = bulkorigprice;
    }

    public String getPackunit() {
        return packunit;
    }

    public void setPackunit(String packunit) {
        this.packunit = packunit;
    }

    public String getBulkunit() {
        return bulkunit;
    }

    public void setBulkunit(String bulkunit) {
        this.bulkunit = bulkunit;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public double getItemvalue() {
        return itemvalue;
    }

    public void setItemvalue(double itemvalue) {
        this.itemvalue = itemvalue;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    /**
     * Builds a fresh GoodsDataValue from the bean, and a null argument throws NullPointerException
     * at the first getter call. The bulk unit comes from uname, not bulkunit: with bulkunit "box"
     * and uname "bag", the result's bulk unit is "bag". packorigprice and bulkorigprice become the
     * cost pack price and cost bulk price.
     */
    public static GoodsDataValue copyToGoodsDataValue(CreateJunkOrderRequestGoodsBean requestGoodsBean) {
        GoodsDataValue goodsDataValue = new GoodsDataValue();
        goodsDataValue.setGoodsId(requestGoodsBean.getGoodsid());
        goodsDataValue.setGoodsName(requestGoodsBean.getGoodsname());
        goodsDataValue.setPackUnitQty(requestGoodsBean.getPackunitqty());
        goodsDataValue.setPackPrice(requestGoodsBean.getPackprice());
        goodsDataValue.setBulkPrice(requestGoodsBean.getBulkprice());
        goodsDataValue.setPackQty(requestGoodsBean.getPackqty());
        goodsDataValue.setBulkQty(requestGoodsBean.getBulkqty());
        goodsDataValue.setBarCode(requestGoodsBean.getBarcode());
        goodsDataValue.setNotes(requestGoodsBean.getNotes());
        goodsDataValue.setAttacphotourl(requestGoodsBean.getAttacphotourl());
        goodsDataValue.setSafeday(requestGoodsBean.getSafeday());
        goodsDataValue.setProducedate(requestGoodsBean.getProducedate());

        goodsDataValue.setPackUnit(requestGoodsBean.getPackunit());
        goodsDataValue.setBulkUnit(requestGoodsBean.getUname());

        goodsDataValue.setCostPackPrice(requestGoodsBean.getPackorigprice());
        goodsDataValue.setCostBulkPrice(requestGoodsBean.getBulkorigprice());

        goodsDataValue.setSpec(requestGoodsBean.getSpec());
        goodsDataValue.setPicUrl(requestGoodsBean.getPicurl());
        return goodsDataValue;
    }

    /**
     * Does the reverse of copyToGoodsDataValue, building a new bean and filling the same fields
     * back with the bulk unit placed into uname. Continuing the example above, the rebuilt bean
     * has uname "bag". Its bulkunit, salevalue, stype, itemvalue and processflag stay null or 0. A
     * null argument throws NullPointerException.
     */
    public static CreateJunkOrderRequestGoodsBean copyFormGoodsDataValue(GoodsDataValue goodsDataValue) {
        CreateJunkOrderRequestGoodsBean goodsBean = new CreateJunkOrderRequestGoodsBean();
        goodsBean.setGoodsid(goodsDataValue.getGoodsId());
        goodsBean.setPicurl(goodsDataValue.getPicUrl());
        goodsBean.setGoodsname(goodsDataValue.getGoodsName());
        goodsBean.setPackunitqty(goodsDataValue.getPackUnitQty());
        goodsBean.setPackprice(goodsDataValue.getPackPrice());
        goodsBean.setBulkprice(goodsDataValue.getBulkPrice());
        goodsBean.setPackqty(goodsDataValue.getPackQty());
        goodsBean.setBulkqty(goodsDataValue.getBulkQty());
        goodsBean.setBarcode(goodsDataValue.getBarCode());
        goodsBean.setNotes(goodsDataValue.getNotes());
        goodsBean.setAttacphotourl(goodsDataValue.getAttacphotourl());
        goodsBean.setSafeday(goodsDataValue.getSafeday());
        goodsBean.setProducedate(goodsDataValue.getProducedate());

        goodsBean.setPackunit(goodsDataValue.getPackUnit());
        goodsBean.setUname(goodsDataValue.getBulkUnit());

        goodsBean.setPackorigprice(goodsDataValue.getCostPackPrice());
        goodsBean.setBulkorigprice(goodsDataValue.getCostBulkPrice());

        goodsBean.setSpec(goodsDataValue.getSpec());
        return goodsBean;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * processflag is only stored and read here, and neither conversion touches it.
     */
    public String getProcessflag() {
        return processflag;
    }

    public void setProcessflag(String processflag) {
        this.processflag = processflag;
    }
}

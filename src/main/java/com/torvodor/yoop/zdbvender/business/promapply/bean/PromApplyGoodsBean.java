/*
 * Describes one goods item offered under a promotion: list and promotional prices for bulk and
 * pack units, display data, cost, sale rate and a checked flag for selection. copyForm seeds an
 * instance from a GoodsValue, and the promotional prices, checked, batchid and processflag are
 * left for callers to set. It implements Serializable with only primitive and String fields, so
 * default serialization covers every field.
 */
package com.torvodor.yoop.zdbvender.business.promapply.bean;

import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;

import java.io.Serializable;

public class PromApplyGoodsBean implements Serializable {
    private double bulkprice;
    private double packprice;
    /**
     * Both promotional prices stay 0 after copyForm, so a 0 here can mean either not yet set or a
     * real zero price.
     */
    private double bulkpromprice;
    private double packpromprice;
    private String goodsname;
    private String barcode;
    private String uname;
    private String packunit;
    private double packunitqty;
    private String spec;
    /**
     * copyForm does not touch this flag, so every copied item begins unchecked.
     */
    private boolean checked = false;
    private double salerate;//自营品规不为0
    private double cost;//成本
    /**
     * Null until set, unlike the gift bean's batchid, which starts as an empty string.
     */
    private String batchid;//团购批次
    private String picurl;//图片
	/**
	 * Held as a long here, while the gift bean stores its goods id as an int.
	 */
	private long goodsid;//团购返回品规ID
    private String processflag;// 用于区分产品编码来源

	/**
	 * Stored as an int; copyForm copies it straight from getSalePack with no mapping.
	 */
	private int salepack;//1代表此编码按箱销售,9999.99999按管销售

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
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

    /**
     * Copies thirteen values from the goods value, with the bulk unit name going into uname.
     * Compared with the gift bean's copyForm, it also copies both list prices, the sale rate, the
     * picture URL and the sale pack. It does not copy promotional prices, checked, batchid or
     * processflag.
     */
    public static PromApplyGoodsBean copyForm(GoodsValue goodsValue) {
        PromApplyGoodsBean bean = new PromApplyGoodsBean();
        bean.setGoodsname(goodsValue.getGoodsName());
        bean.setGoodsid(goodsValue.getGoodsId());
        bean.setBarcode(goodsValue.getBarCode());
        bean.setSpec(goodsValue.getSpec());
        bean.setBulkprice(goodsValue.getBulkPrice());
        bean.setPackprice(goodsValue.getPackPrice());
        bean.setPackunit(goodsValue.getPackUnit());
        bean.setUname(goodsValue.getBulkUnit());
        bean.setPackunitqty(goodsValue.getPackUnitQty());
        bean.setSalerate(goodsValue.getSalerate());
        bean.setPicurl(goodsValue.getPicUrl());
        bean.setCost(goodsValue.getCost());
		bean.setSalepack(goodsValue.getSalePack());
        return bean;
    }


    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public double getPackpromprice() {
        return packpromprice;
    }

    public void setPackpromprice(double packpromprice) {
        this.packpromprice = packpromprice;
    }

    public double getBulkpromprice() {
        return bulkpromprice;
    }

    public void setBulkpromprice(double bulkpromprice) {
        this.bulkpromprice = bulkpromprice;
    }

    public double getSalerate() {
        return salerate;
    }

    public void setSalerate(double salerate) {
        this.salerate = salerate;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public long getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(long goodsid) {
        this.goodsid = goodsid;
    }

    public String getProcessflag() {
        return processflag;
    }

    public void setProcessflag(String processflag) {
        this.processflag = processflag;
    }

	public int getSalepack() {
		return salepack;
	}

	public void setSalepack(int salepack) {
		this.salepack = salepack;
	}
}

/*
 * Serializable bean with eleven fields: the long fields sheetid, discid and goodsid, plus batchid,
 * qty, goodsname, spec, packpromprice, bulkpromprice, picurl and unit. Each field has a plain
 * getter and setter. Its only logic is the constructor and the static copyFrom, which builds a new
 * instance one field at a time.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;

public class PromGiftBean implements Serializable {
    private long sheetid;
    private long discid;
    private long goodsid;
    private String batchid;
    private double qty;
    private String goodsname;
    private String spec;
    private double packpromprice;
    private double bulkpromprice;
    private String picurl;
    private int unit;

    /**
     * Sets qty to 0 explicitly, so every new gift starts with zero quantity, the same value a
     * double field already has by default.
     */
    public PromGiftBean() {
        this.qty = 0;
    }

    /**
     * Returns a new PromGiftBean that carries nine of the source's fields. picurl and unit are not
     * copied and stay null and 0 in the result. Strings are shared by reference, and a null
     * argument throws NullPointerException at the first getter call.
     */
    public static PromGiftBean copyFrom(PromGiftBean promGiftBean) {
        PromGiftBean tmpPromGiftBean = new PromGiftBean();
        tmpPromGiftBean.setQty(promGiftBean.getQty());
        tmpPromGiftBean.setSpec(promGiftBean.getSpec());
        tmpPromGiftBean.setGoodsname(promGiftBean.getGoodsname());
        tmpPromGiftBean.setBatchid(promGiftBean.getBatchid());
        tmpPromGiftBean.setGoodsid(promGiftBean.getGoodsid());
        tmpPromGiftBean.setBulkpromprice(promGiftBean.getBulkpromprice());
        tmpPromGiftBean.setPackpromprice(promGiftBean.getPackpromprice());
        tmpPromGiftBean.setDiscid(promGiftBean.getDiscid());
        tmpPromGiftBean.setSheetid(promGiftBean.getSheetid());

        return tmpPromGiftBean;
    }


    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public long getDiscid() {
        return discid;
    }

    public void setDiscid(long discid) {
        this.discid = discid;
    }

    public long getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(long goodsid) {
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

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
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

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}

/*
 * Serializable record of one batch of a goods item in a stock: ids, a quantity, the batch id, a
 * pack conversion quantity and unit names, plus a selected flag. Every accessor only stores or
 * returns its field, with no validation and nothing derived.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any change to
 * its members stops earlier serialized instances from being read back.
 */
public class BatchidBean implements Serializable{
    private String eid;
    private int stockid;
    private int goodsid;
    private int qty;
    private String batchid;
    private float packunitqty;
    private String packunit;
    private String bulkunit;
    /**
     * Unlike the other fields, this one does not describe the stock itself, and it is false on a
     * new instance until setSelected is called.
     */
    private boolean selected;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    public float getPackunitqty() {
        return packunitqty;
    }

    public void setPackunitqty(float packunitqty) {
        this.packunitqty = packunitqty;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

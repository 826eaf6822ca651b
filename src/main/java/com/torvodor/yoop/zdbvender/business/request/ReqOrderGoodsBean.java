/*
 * Serializable holder for one goods line: goodsid, pack and bulk quantities and prices, a gift
 * count, a promotion sheet id, promotion type, discount and preference amounts, batch id, notes, a
 * gift flag, earlier pack and bulk prices, production and expiry dates as strings, and a gift
 * value and name. Nothing is computed, and every accessor copies a single field.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 */
public class ReqOrderGoodsBean implements Serializable {

    private int goodsid;
    /**
     * Pack and bulk quantities and prices are stored separately and never combined here.
     */
    private double packqty;
    private double packprice;
    private double bulkqty;
    private double bulkprice;
    private double giftnum;
    private long promsheetid;
    private String prefernotes;
    private int promtype;//1：N元N件，2：N元M件，3：满N元送M，4：满N件送M
    private double discvalue;//优惠金额
    private double preferamount;
    private String batchid;//批次id，门店提货订单时使用
    private String notes;
    /**
     * giftflag is the only field with an explicit initializer. Since 0 is also Java's default, a
     * new instance reads 0 either way.
     */
    private int giftflag=0;
    /**
     * oldpackprice and oldbulkprice are independent of packprice and bulkprice; setting one never
     * updates the other.
     */
    private double oldpackprice;
    private double oldbulkprice;
    /**
     * Both dates are plain strings with no parsing or validation.
     */
    private String bprodate;//生产日期
    private String eprodate;//有效期
    /**
     * giftvalue is an int while the prices here are doubles, so the caller must convert any
     * fractional amount before calling setGiftvalue.
     */
    private int giftvalue; //礼品零售含税值
    private String giftchargename;//活动名称

    public int getGiftflag() {
        return giftflag;
    }

    public void setGiftflag(int giftflag) {
        this.giftflag = giftflag;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getGoodsId() {
        return goodsid;
    }

    /**
     * Some accessors use camel case (GoodsId, BatchId), while others keep lowercase names
     * (Giftflag, Oldpackprice).
     */
    public void setGoodsId(int goodsId) {
        goodsid = goodsId;
    }

    public double getPackQty() {
        return packqty;
    }

    public void setPackQty(double packQty) {
        packqty = packQty;
    }

    public double getPackPrice() {
        return packprice;
    }

    public void setPackPrice(double packPrice) {
        packprice = packPrice;
    }

    public double getBulkQty() {
        return bulkqty;
    }

    public void setBulkQty(double bulkQty) {
        bulkqty = bulkQty;
    }

    public double getBulkPrice() {
        return bulkprice;
    }

    public void setBulkPrice(double bulkPrice) {
        bulkprice = bulkPrice;
    }

    public double getGiftNum() {
        return giftnum;
    }

    public void setGiftNum(double giftNum) {
        giftnum = giftNum;
    }

    public long getPromSheetId() {
        return promsheetid;
    }

    public void setPromSheetId(long promSheetId) {
        promsheetid = promSheetId;
    }

    public String getPreferNotes() {
        return prefernotes;
    }

    public void setPreferNotes(String preferNotes) {
        prefernotes = preferNotes;
    }

    public int getPromType() {
        return promtype;
    }

    public void setPromType(int promType) {
        promtype = promType;
    }

    public double getDiscValue() {
        return discvalue;
    }

    public void setDiscValue(double discValue) {
        discvalue = discValue;
    }

    public double getPreferAmount() {
        return preferamount;
    }

    public void setPreferAmount(double preferAmount) {
        preferamount = preferAmount;
    }

    public String getBatchId() {
        return batchid;
    }

    public void setBatchId(String batchId) {
        batchid = batchId;
    }

    public double getOldpackprice() {
        return oldpackprice;
    }

    public void setOldpackprice(double oldpackprice) {
        this.oldpackprice = oldpackprice;
    }

    public double getOldbulkprice() {
        return oldbulkprice;
    }

    public void setOldbulkprice(double oldbulkprice) {
        this.oldbulkprice = oldbulkprice;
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

    public int getGiftvalue() {
        return giftvalue;
    }

    public void setGiftvalue(int giftvalue) {
        this.giftvalue = giftvalue;
    }

    public String getGiftchargename() {
        return giftchargename;
    }

    public void setGiftchargename(String giftchargename) {
        this.giftchargename = giftchargename;
    }
}

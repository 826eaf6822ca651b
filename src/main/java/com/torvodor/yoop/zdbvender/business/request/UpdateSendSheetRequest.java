/*
 * Holds one received-line update: sheetid, goodsid and linenum, plus received bulk and pack
 * prices, received bulk, pack and gift quantities, and notes. It has no base class or getUrl, and
 * the accessors only copy fields.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class UpdateSendSheetRequest {
//    "sheetid": 5707,
//            "goodsid": 4869666,
//            "linenum": 2,
//            "recbulkprice": 0,
//            "recpackprice": 0, （收到的零售价）
//            "recbulkqty": 5,  （收到的零售数量）
//            "recpackqty": 3, （收到的批发数量）
//            "recgiftqty": 2, （收到的礼品订奖数量）
//            "notes": "12345678" （明细的备注信息）

    private long sheetid;
    /**
     * goodsid is a long here, while ReqOrderGoodsBean and SingleGoodsPromotionRequest use int.
     */
    private long goodsid;
    private int linenum;
    /**
     * All received prices and quantities are doubles that default to 0.0, and nothing checks that
     * they are non-negative.
     */
    private double recbulkprice;
    private double recpackprice;
    private double recbulkqty;
    private double recpackqty;
    private double recgiftqty;
    /**
     * notes may stay null; nothing here supplies a default.
     */
    private String notes;


    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public long getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(long goodsid) {
        this.goodsid = goodsid;
    }

    public int getLinenum() {
        return linenum;
    }

    /**
     * setLinenum takes any int, and no range is enforced.
     */
    public void setLinenum(int linenum) {
        this.linenum = linenum;
    }

    public double getRecbulkprice() {
        return recbulkprice;
    }

    public void setRecbulkprice(double recbulkprice) {
        this.recbulkprice = recbulkprice;
    }

    public double getRecpackprice() {
        return recpackprice;
    }

    public void setRecpackprice(double recpackprice) {
        this.recpackprice = recpackprice;
    }

    public double getRecbulkqty() {
        return recbulkqty;
    }

    public void setRecbulkqty(double recbulkqty) {
        this.recbulkqty = recbulkqty;
    }

    public double getRecpackqty() {
        return recpackqty;
    }

    public void setRecpackqty(double recpackqty) {
        this.recpackqty = recpackqty;
    }

    public double getRecgiftqty() {
        return recgiftqty;
    }

    public void setRecgiftqty(double recgiftqty) {
        this.recgiftqty = recgiftqty;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}

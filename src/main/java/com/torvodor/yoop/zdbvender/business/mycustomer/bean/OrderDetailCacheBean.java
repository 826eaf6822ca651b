/*
 * Serializable cache of one order line. It holds the goods id, bulk, pack and gift quantities with
 * their unit prices, a parameter id and value, the line number, batch and notes, promotion and
 * charge lists, production and shelf-life data, gift notes and a replenishment flag. Accessors
 * only read or assign, and this class computes no line amount such as packQty × packPrice +
 * bulkQty × bulkPrice. The nested lists are returned as stored, so edits made through
 * getChargeList or getPromRuleList change the cached line.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情数据缓存bean
 */

public class OrderDetailCacheBean implements Serializable {

    private long sheetId;
    private int goodsId;
    /**
     * Quantities are doubles so that fractional amounts are kept. For example, 2 packs plus 1.5
     * bulk units are stored as packQty 2.0 and bulkQty 1.5 and are never merged.
     */
    private double bulkQty;//散货
    private double packQty;//整货
    private double giftQty;//赠送
    private double bulkPrice;//散货单价
    private double packPrice;//整货单价
    private int paraId;
    private String paraValue;
    /**
     * linenum is set by the caller, and nothing here keeps it unique or sequential within a sheet.
     */
    private int linenum;
    private String batchId;
    private String notes;
    private List<PromRuleBean> promRuleList;
    private List<ChargeBean> chargeList;
    /**
     * havprom is stored independently of promRuleList, so setting one does not update the other.
     */
    private int havprom;
    private String producedate;
    private int safeday;
    private String giftNotes;
    private String giftchargename;
    private String attacphotourl;
    /**
     * The explicit 0 is also the int default, so a new line starts out as not a replenishment
     * item.
     */
    private int replenishmentgoods=0;//是否为补货商品 1-补货商品 0-非补货商品
    private String bprodate;
    private String eprodate;
    /**
     * giftvalue is an int, unlike the double gift quantity and prices, so it cannot hold
     * fractional values.
     */
    private int giftvalue;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public double getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(double bulkQty) {
        this.bulkQty = bulkQty;
    }

    public double getPackQty() {
        return packQty;
    }

    public void setPackQty(double packQty) {
        this.packQty = packQty;
    }

    public double getGiftQty() {
        return giftQty;
    }

    public void setGiftQty(double giftQty) {
        this.giftQty = giftQty;
    }

    public double getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public int getParaId() {
        return paraId;
    }

    public void setParaId(int paraId) {
        this.paraId = paraId;
    }

    public String getParaValue() {
        return paraValue;
    }

    public void setParaValue(String paraValue) {
        this.paraValue = paraValue;
    }

    public int getLinenum() {
        return linenum;
    }

    public void setLinenum(int linenum) {
        this.linenum = linenum;
    }

    public List<ChargeBean> getChargeList() {
        return chargeList;
    }

    public void setChargeList(List<ChargeBean> chargeList) {
        this.chargeList = chargeList;
    }

    public List<PromRuleBean> getPromRuleList() {
        return promRuleList;
    }

    public void setPromRuleList(List<PromRuleBean> promRuleList) {
        this.promRuleList = promRuleList;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public int getHavprom() {
        return havprom;
    }

    public void setHavprom(int havprom) {
        this.havprom = havprom;
    }

    public String getProducedate() {
        return producedate;
    }

    public void setProducedate(String producedate) {
        this.producedate = producedate;
    }

    public int getSafeday() {
        return safeday;
    }

    public void setSafeday(int safeday) {
        this.safeday = safeday;
    }

    public String getAttacphotourl() {
        return attacphotourl;
    }

    public void setAttacphotourl(String attacphotourl) {
        this.attacphotourl = attacphotourl;
    }

    public int getReplenishmentgoods() {
        return replenishmentgoods;
    }

    public void setReplenishmentgoods(int replenishmentgoods) {
        this.replenishmentgoods = replenishmentgoods;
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

    public String getGiftNotes() {
        return giftNotes;
    }

    public void setGiftNotes(String giftNotes) {
        this.giftNotes = giftNotes;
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

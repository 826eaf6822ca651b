/*
 * Serializable holder of charge fields: objectid, chargeid, chargetype, brandid, sheetid and
 * goodsid, a quantity and a value as doubles, notes, an attachment list, packunitqty, display
 * names and a batch id. Accessors only copy values in and out, and most put camel-case names over
 * lowercase fields, such as ChargeQty for chargeqty.
 */
package com.torvodor.yoop.zdbvender.business.request;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.AttachmentBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure,
 * and any change to the fields changes that value.
 */
public class ReqOrderChargeBean implements Serializable {

    private long objectid;
    private int chargeid;
    private int chargetype;
    private int brandid;
    private long sheetid;
    private int goodsid;
    /**
     * Quantity and value are doubles, so sums of them can carry floating-point rounding; nothing
     * here rounds them or checks their sign.
     */
    private double chargeqty;
    private double chargevalue;
    private String notes;
    private List<AttachmentBean> attachs; //附件列表
    private double packunitqty;
    private String chargename;
    private String brandname;

    /**
     * The Batchid accessors sit above their field and keep the lowercase name, unlike the other
     * accessors in this class.
     */
    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    private String batchid;

    public long getObjectId() {
        return objectid;
    }

    public void setObjectId(long objectId) {
        objectid = objectId;
    }

    public int getChargeId() {
        return chargeid;
    }

    public void setChargeId(int chargeId) {
        chargeid = chargeId;
    }

    public int getChargeType() {
        return chargetype;
    }

    public void setChargeType(int chargeType) {
        chargetype = chargeType;
    }

    public int getBrandId() {
        return brandid;
    }

    public void setBrandId(int brandId) {
        brandid = brandId;
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getGoodsId() {
        return goodsid;
    }

    public void setGoodsId(int goodsid) {
        this.goodsid = goodsid;
    }

    public double getChargeQty() {
        return chargeqty;
    }

    public void setChargeQty(double chargeQty) {
        chargeqty = chargeQty;
    }

    public double getChargeValue() {
        return chargevalue;
    }

    public void setChargeValue(double chargeValue) {
        chargevalue = chargeValue;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<AttachmentBean> getAttachs() {
        return attachs;
    }

    /**
     * setAttachs stores the caller's list reference, so later changes to that list show through
     * getAttachs. Null is accepted.
     */
    public void setAttachs(List<AttachmentBean> attachs) {
        this.attachs = attachs;
    }

    public double getPackUnitQty() {
        return packunitqty;
    }

    public void setPackUnitQty(double packUnitQty) {
        packunitqty = packUnitQty;
    }

    public String getChargeName() {
        return chargename;
    }

    public void setChargeName(String chargeName) {
        chargename = chargeName;
    }

    public String getBrandName() {
        return brandname;
    }

    public void setBrandName(String brandName) {
        brandname = brandName;
    }
}

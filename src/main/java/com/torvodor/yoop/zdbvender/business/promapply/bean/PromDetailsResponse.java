package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Full detail of one promotion sheet. The int codes such as status, processstatus, disctype,
 * calctype and freqtype are stored as given and never range-checked here.
 */
public class PromDetailsResponse implements Serializable {
    private long sheetid;
    private String title;
    private int status;
    private int processstatus;
    /**
     * custid is a long while deptid and stockid are ints. Copying between these widths needs a
     * range check.
     */
    private long custid;
    private String custname;
    private int deptid;
    private String deptname;
    private int stockid;
    private String stockname;
    private String bdate;
    private String edate;
    private int disctype;
    private int goodstype;
    private int goodsrangetype;
    private int calctype;
    /**
     * calcvalue, prefervalue and limitqty are strings, not numbers. Any arithmetic on them must
     * parse first and handle null or malformed text.
     */
    private String calcvalue;
    private String prefervalue;
    private String limitqty;
    private int accumulate;
    private int enableforce;
    private int freqtype;
    /**
     * maxvalue and minvalue are independent ints. Nothing here ensures minvalue is not above
     * maxvalue.
     */
    private int maxvalue;
    private int minvalue;
    private int rebateflag;
    private int unit;
    private String notes;
    /**
     * The list setters store the caller's list and the getters hand that same reference back, so a
     * change made through either side is seen by both. Each list stays null until set, so check
     * before iterating.
     */
    private List<String> piclist;
    /**
     * goodslist and disclist share the element type PromApplyGoodsBean. Only the field a list is
     * set into tells them apart.
     */
    private List<PromApplyGoodsBean> goodslist;
    private List<PromApplyGoodsBean> disclist;
    private List<PromApplyGiftBean> giftlist;

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProcessstatus() {
        return processstatus;
    }

    public void setProcessstatus(int processstatus) {
        this.processstatus = processstatus;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public String getStockname() {
        return stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public int getDisctype() {
        return disctype;
    }

    public void setDisctype(int disctype) {
        this.disctype = disctype;
    }

    public int getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(int goodstype) {
        this.goodstype = goodstype;
    }

    public int getGoodsrangetype() {
        return goodsrangetype;
    }

    public void setGoodsrangetype(int goodsrangetype) {
        this.goodsrangetype = goodsrangetype;
    }

    public int getCalctype() {
        return calctype;
    }

    public void setCalctype(int calctype) {
        this.calctype = calctype;
    }

    public String getCalcvalue() {
        return calcvalue;
    }

    public void setCalcvalue(String calcvalue) {
        this.calcvalue = calcvalue;
    }

    public String getPrefervalue() {
        return prefervalue;
    }

    public void setPrefervalue(String prefervalue) {
        this.prefervalue = prefervalue;
    }

    public String getLimitqty() {
        return limitqty;
    }

    public void setLimitqty(String limitqty) {
        this.limitqty = limitqty;
    }

    public int getAccumulate() {
        return accumulate;
    }

    public void setAccumulate(int accumulate) {
        this.accumulate = accumulate;
    }

    public int getEnableforce() {
        return enableforce;
    }

    public void setEnableforce(int enableforce) {
        this.enableforce = enableforce;
    }

    public int getFreqtype() {
        return freqtype;
    }

    public void setFreqtype(int freqtype) {
        this.freqtype = freqtype;
    }

    public int getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(int maxvalue) {
        this.maxvalue = maxvalue;
    }

    public int getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(int minvalue) {
        this.minvalue = minvalue;
    }

    public int getRebateflag() {
        return rebateflag;
    }

    public void setRebateflag(int rebateflag) {
        this.rebateflag = rebateflag;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<String> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<String> piclist) {
        this.piclist = piclist;
    }

    public List<PromApplyGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<PromApplyGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    public List<PromApplyGoodsBean> getDisclist() {
        return disclist;
    }

    public void setDisclist(List<PromApplyGoodsBean> disclist) {
        this.disclist = disclist;
    }

    public List<PromApplyGiftBean> getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(List<PromApplyGiftBean> giftlist) {
        this.giftlist = giftlist;
    }
}

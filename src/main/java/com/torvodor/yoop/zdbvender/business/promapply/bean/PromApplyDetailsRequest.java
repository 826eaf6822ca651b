/*
 * Carries one promotion application as a mutable bean: header data (department, stock, customer,
 * title, date strings, notes), discount, gift, limit and threshold settings, and three lists of
 * goods beans. Callers fill it through setters and read it back through getters. No method
 * validates, converts or cross-checks values, so any check between fields, such as minvalue
 * against maxvalue, is left to the code that fills or reads the request.
 */
package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.util.List;

public class PromApplyDetailsRequest {
     private int deptid;
     private String deptname;
     private int stockid;
     private String stockname;
     private String title;
	  /**
	   * Both dates are kept as raw strings; no format is parsed or enforced here, so a bdate later
	   * than edate is not caught by this class.
	   */
	  private String bdate;
	  private String edate;
      private String notes;
      private int confirm;
      private long custid;
      private String custname;
      private int rebateflag;
      /**
       * The picture list is held by reference: setPiclist stores the caller's list and getPiclist
       * returns that same object, so a change made on either side shows on the other.
       */
      private List<String> piclist;
      private int goodstype;
      private double limitqty;
      private int limittype;
      private int limitunit;
      /**
       * All three lists start as null, not empty, until their setter runs, so code that iterates
       * them has to handle null.
       */
      private List<PromApplyGiftBean> giftlist;
      private List<PromApplyGoodsBean> goodslist;
      /**
       * Uses the same bean type as goodslist; the two lists are told apart only by which field
       * holds them.
       */
      private List<PromApplyGoodsBean> disclist;//折扣商品
      private int disctype; //折扣方式：1例如95折,2直减
      /**
       * With no setter call this stays 0, so a freshly built request falls on the unlimited-times
       * choice.
       */
      private int freqtype;//权益次数:1只能获得一次,0无限次数
      /**
       * Defaults to 0, which selects the greater-than comparison against calcvalue.
       */
      private int calctype;//大于或小于一个数量：0表示大于，1表示小于
      private double calcvalue;//大于或小于的数量
      /**
       * The only field given a non-zero start value: a request made with new reports unit 1 even
       * if setUnit is never called, while every other numeric field starts at 0.
       */
      private int unit = 1;//折扣金额单位
      private double prefervalue;//最优采购量
    /**
     * Defaults to 0, the system discount case, so a request imported from the goods catalogue has
     * to set 1 explicitly.
     */
    private  int datasource;// 单据来源（0，系统折扣促销，1从品规库导入）
    /**
     * Starts at 0 until set; held as a long, unlike the int department and stock ids.
     */
    private long sheetid;//促销Id
    private int status;
    /**
     * Defaults to 0, the quantity case, so minvalue and maxvalue are read as counts unless
     * condtype is set to 1.
     */
    private int condtype;// 达成条件：1按金额，0按数量
    private double minvalue;// 最小门槛
    private double maxvalue;// 最大门槛
      private double giftlimit;
      private int giftunit;
      /**
       * Defaults to 0, which selects the per-item accumulation setting.
       */
      private int accumulate;// 是否单项累加:1不限制,0单项累加设置
      private int goodsrangetype;
      /**
       * Declared short, so a setter call with an int value needs an explicit cast, for example
       * setEnableforce((short) 1).
       */
      private short enableforce;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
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

    public int getRebateflag() {
        return rebateflag;
    }

    public void setRebateflag(int rebateflag) {
        this.rebateflag = rebateflag;
    }

    public List<String> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<String> piclist) {
        this.piclist = piclist;
    }

    public int getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(int goodstype) {
        this.goodstype = goodstype;
    }

    public int getLimittype() {
        return limittype;
    }

    public void setLimittype(int limittype) {
        this.limittype = limittype;
    }

    public double getLimitqty() {
        return limitqty;
    }

    public void setLimitqty(double limitqty) {
        this.limitqty = limitqty;
    }

    public int getLimitunit() {
        return limitunit;
    }

    public void setLimitunit(int limitunit) {
        this.limitunit = limitunit;
    }

    public int getDisctype() {
        return disctype;
    }

    public void setDisctype(int disctype) {
        this.disctype = disctype;
    }

    public int getFreqtype() {
        return freqtype;
    }

    public void setFreqtype(int freqtype) {
        this.freqtype = freqtype;
    }

    public int getCalctype() {
        return calctype;
    }

    public void setCalctype(int calctype) {
        this.calctype = calctype;
    }

    public double getCalcvalue() {
        return calcvalue;
    }

    public void setCalcvalue(double calcvalue) {
        this.calcvalue = calcvalue;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public double getPrefervalue() {
        return prefervalue;
    }

    public void setPrefervalue(double prefervalue) {
        this.prefervalue = prefervalue;
    }

    public int getDatasource() {
        return datasource;
    }

    public void setDatasource(int datasource) {
        this.datasource = datasource;
    }

    public double getGiftlimit() {
        return giftlimit;
    }

    public void setGiftlimit(double giftlimit) {
        this.giftlimit = giftlimit;
    }

    public int getGiftunit() {
        return giftunit;
    }

    public void setGiftunit(int giftunit) {
        this.giftunit = giftunit;
    }

    public int getCondtype() {
        return condtype;
    }

    public void setCondtype(int condtype) {
        this.condtype = condtype;
    }

    public double getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(double minvalue) {
        this.minvalue = minvalue;
    }

    public double getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(double maxvalue) {
        this.maxvalue = maxvalue;
    }

    public int getAccumulate() {
        return accumulate;
    }

    public void setAccumulate(int accumulate) {
        this.accumulate = accumulate;
    }

    public int getGoodsrangetype() {
        return goodsrangetype;
    }

    public void setGoodsrangetype(int goodsrangetype) {
        this.goodsrangetype = goodsrangetype;
    }

    /**
     * Returns the stored list itself, not a copy, and null if setGoodslist was never called.
     */
    public List<PromApplyGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<PromApplyGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    public List<PromApplyGiftBean> getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(List<PromApplyGiftBean> giftlist) {
        this.giftlist = giftlist;
    }

    public List<PromApplyGoodsBean> getDisclist() {
        return disclist;
    }

    public void setDisclist(List<PromApplyGoodsBean> disclist) {
        this.disclist = disclist;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public short getEnableforce() {
        return enableforce;
    }

    public void setEnableforce(short enableforce) {
        this.enableforce = enableforce;
    }
}

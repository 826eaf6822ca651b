/*
 * Carries an order to be checked: customer, sheet and warehouse ids, goods, charge and promotion
 * lists, a discount value and a set of int flags for credit checking, distributor sending,
 * delivery method and coupon use. Unlike the other requests here, getUrl returns null rather than
 * a fixed value. Accessors only store and return fields.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

public class CheckReportOrderRequest extends BaseRequest {
    // 客户ID
    private long custid;
    // 订单单据ID
    private long sheetid;
    // 仓库ID
    private int stockid;
    /**
     * The three lists are held by reference and stay null until their setters run; nothing here
     * copies or checks them.
     */
    private List<ReqOrderGoodsBean> goodslist;
    private List<ReqOrderChargeBean> chargelist;
    private List<ReqPromBean> promlist;
    private double discvalue;
    private int ischeck;
    /**
     * 客户所属组织ID
     */
    private int deptid;

    private int defermark;
    /**
     * 风控比例
     */
    private double safepercent;

    /**
     * 信控应收金额校验标志(-1不检测，0检测，其它为不检测差价)
     */
    private int creditsaveflag;

    //是否发经销商，0是，-1否
    private short saveflag;

    /**
     * 指定发货单方式(0:拆单+送货路线；1：部分送货；2：指定送货路线；3：前置仓指定发货)
     */
    private int sendtype;

    /**
     * 是否有优惠券和代金券使用过商品(0否，-1是)
     */
    private int saletype;

    @Override
    public String getUrl() {
        return null;
    }

    /**
     * Accessor names use camel case, such as getCustId, while the setter parameters keep the
     * lowercase field names.
     */
    public long getCustId() {
        return custid;
    }

    public void setCustId(long custid) {
        this.custid = custid;
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockid) {
        this.stockid = stockid;
    }

    public List<ReqOrderGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ReqOrderGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    public List<ReqOrderChargeBean> getChargelist() {
        return chargelist;
    }

    public void setChargelist(List<ReqOrderChargeBean> chargelist) {
        this.chargelist = chargelist;
    }

    public List<ReqPromBean> getPromlist() {
        return promlist;
    }

    public void setPromlist(List<ReqPromBean> promlist) {
        this.promlist = promlist;
    }

    public void setDiscvalue(double discvalue) {
        this.discvalue = discvalue;
    }

    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public int getDefermark() {
        return defermark;
    }

    public void setDefermark(int defermark) {
        this.defermark = defermark;
    }

    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    /**
     * An unset request reads 0, which the field comment lists as the checking case, so checking is
     * the default unless -1 or another value is set.
     */
    public int getCreditsaveflag() {
        return creditsaveflag;
    }

    public void setCreditsaveflag(int creditsaveflag) {
        this.creditsaveflag = creditsaveflag;
    }

    /**
     * Kept as a short; an unset value is 0, which the field comment lists as sending to the
     * distributor.
     */
    public short getSaveflag() {
        return saveflag;
    }

    public void setSaveflag(short saveflag) {
        this.saveflag = saveflag;
    }

    /**
     * Defaults to 0, the first method listed in the field comment, when never set; values above 3
     * are not rejected.
     */
    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    /**
     * Defaults to 0, which the field comment lists as no coupon use.
     */
    public int getSaletype() {
        return saletype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }
}

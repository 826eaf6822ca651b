/*
 * Describes a report-order submission as a BaseRequest. It holds the customer, warehouse and stock
 * ids, the delivery date, goods, promotion and charge lists, and flags and numbers for saving,
 * credit checks, delivery and sale type. Its getUrl override returns createvisitorder, the same
 * name CreateVisitOrderRequest returns. Several accessors use names that differ from their fields,
 * such as storeId for custid and deliveryDate for deliverydate, which matters to anything that
 * maps this object by one or the other.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

/**
 * @title 提交报单
 */

public class CreateReportOrderRequest extends BaseRequest {
    /**
     * 客户id
     */
    private long custid;
    /**
     * 要求送货日期
     */
    private String deliverydate;
    /**
     * 备注
     */
    private String note;
    /**
     * 仓库id
     */
    private long agentid;

    /**
     * Goods lines of the order, using the same ReqOrderGoodsBean type that backs the items list of
     * CreateVisitOrderRequest.
     */
    private List<ReqOrderGoodsBean> goodslist;
    /**
     * 商品库存
     */
    private int stockid;
    /**暂存标记*/
    private short saveflag;

    /**
     * Promotion lines, kept apart from goods and charges; null until setPromlist is called.
     */
    private List<ReqPromBean> promlist;

    /**
     * Charge lines, stored as the given list reference and null until set.
     */
    private List<ReqOrderChargeBean> chargelist;
    /**周期单标题*/
    private String cyclecode;
    /**会计期间*/
    private int acctperiod;

    /**
     * 物理单号  如果传入则不自动获取生成
     */
    private long protoid;
    /**
     * Long	单据版本号
     * 修改指明单据的版本号，防止单据在处理过程中被修改
     */
    private long version;
    /**
     * 信用及时送达起始天数
     */
    private int initday;
    /**
     * 部门ID
     */
    private int deptid;
    /**
     * 信用及时送达基准比
     */
    private double safepercent;
    /**
     * 是否是预加单
     */
    private int defermark;

    /**
     * 信用及账期限额校验提交标志
     * 0：提交进行信用校验 1：提交不进行信用校验
     */
    private int creditsaveflag;
    /**
     * 送货方式
     * 1 普通配送单 2 异常配送单 3 拆单配送单
     */
    private int sendtype;
    /**
     * 销售类型
     * 1 普通  2 精准
     */
    private int saletype;

    /**
     * The storeId property reads and writes the custid field, so setStoreId(5) makes the customer
     * id 5.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public String getDeliveryDate() {
        return deliverydate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliverydate = deliveryDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * agentId is a long while stockId is an int, so a stock id must fit in 32 bits.
     */
    public long getAgentId() {
        return agentid;
    }

    public void setAgentId(long agentId) {
        this.agentid = agentId;
    }

    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockId) {
        this.stockid = stockId;
    }

    public short getSaveflag() {
        return saveflag;
    }

    public void setSaveflag(short saveflag) {
        this.saveflag = saveflag;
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

    /**
     * Returns the fixed name createvisitorder, regardless of any field value.
     */
    @Override
    public String getUrl() {
        return "createvisitorder";
    }

    public List<ReqPromBean> getPromlist() {
        return promlist;
    }

    public void setPromlist(List<ReqPromBean> promlist) {
        this.promlist = promlist;
    }

    public String getCyclecode() {
        return cyclecode;
    }

    public void setCyclecode(String cyclecode) {
        this.cyclecode = cyclecode;
    }

    public int getAcctperiod() {
        return acctperiod;
    }

    public void setAcctperiod(int acctperiod) {
        this.acctperiod = acctperiod;
    }

    public long getProtoid() {
        return protoid;
    }

    public void setProtoid(long protoid) {
        this.protoid = protoid;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getInitday() {
        return initday;
    }

    public void setInitday(int initday) {
        this.initday = initday;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    public int getDefermark() {
        return defermark;
    }

    public void setDefermark(int defermark) {
        this.defermark = defermark;
    }

    /**
     * Any int is stored. Only 0 and 1 have the meanings given on the field, and an unset request
     * reads 0, which is the credit-checked case.
     */
    public int getCreditsaveflag() {
        return creditsaveflag;
    }

    public void setCreditsaveflag(int creditsaveflag) {
        this.creditsaveflag = creditsaveflag;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public int getSaletype() {
        return saletype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }

}

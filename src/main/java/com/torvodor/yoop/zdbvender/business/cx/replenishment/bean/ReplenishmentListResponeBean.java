/*
 * Holds one entry of the transfer sheet list. Compared with the details bean it lacks the
 * receiving warehouse fields and the goods lines, so an entry carries only a line count in
 * goodscount. All members are plain getters and setters with no checks, and unset fields stay 0,
 * 0.0 or null.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.bean;

/**
 * Describe: 调货单列表响应实体bean
 */
public class ReplenishmentListResponeBean {
    /**
     * A long, matching the details bean's sheetid, so a list entry's id can be used to look up
     * that sheet's details.
     */
    private long sheetid;//单据ID
    private String refsheetid;//调货单号
    private int stockid;//配货仓库ID
    private String stockname;//配货仓库名称
    private int sheettype;//调货单类型
    /**
     * A string left unparsed, as in the details bean.
     */
    private String askdate;//提货日期
    /**
     * A double, so it has to be rounded for display.
     */
    private double purvalue;//预计金额
    /**
     * A double, so fractional quantities are allowed.
     */
    private double purqty;//采购数量
    /**
     * A bare int code whose values are not mapped in this class.
     */
    private int status;//单据状态
    private int printnum;//打印次数
    private int userid;//用户ID
    private String operator;//操作人
    /**
     * The only goods information a list entry carries; the lines themselves come with the details
     * bean.
     */
    private int goodscount;//商品数量
    /**
     * A string, so comparing or sorting by it relies on the text format the server sends.
     */
    private String editdate;//单据更新时间

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public String getRefsheetid() {
        return refsheetid;
    }

    public void setRefsheetid(String refsheetid) {
        this.refsheetid = refsheetid;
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

    public int getSheettype() {
        return sheettype;
    }

    public void setSheettype(int sheettype) {
        this.sheettype = sheettype;
    }

    public String getAskdate() {
        return askdate;
    }

    public void setAskdate(String askdate) {
        this.askdate = askdate;
    }

    public double getPurvalue() {
        return purvalue;
    }

    public void setPurvalue(double purvalue) {
        this.purvalue = purvalue;
    }

    public double getPurqty() {
        return purqty;
    }

    public void setPurqty(double purqty) {
        this.purqty = purqty;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPrintnum() {
        return printnum;
    }

    public void setPrintnum(int printnum) {
        this.printnum = printnum;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
    }

    public String getEditdate() {
        return editdate;
    }

    public void setEditdate(String editdate) {
        this.editdate = editdate;
    }
}

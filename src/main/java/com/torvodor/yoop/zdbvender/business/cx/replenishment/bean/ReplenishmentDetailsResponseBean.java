/*
 * Holds one transfer sheet's header fields together with its goods lines. It carries every field
 * of the list entry bean and adds the receiving warehouse id and name and the items list. Apart
 * from the getters and setters it has no logic. Fields left unset default to 0, 0.0 or null.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.bean;

import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;

import java.util.List;

/**
 * Describe: 调货单详情
 */
public class ReplenishmentDetailsResponseBean {
    /**
     * A numeric internal id, kept apart from the string sheet number in refsheetid.
     */
    private long sheetid;//单据ID
    private String refsheetid;//调货单号
    private int stockid;//配货仓库ID
    private String stockname;//配货仓库名称
    private int outstockid;//收货仓库ID
    private String outstockname;//收货仓库名称
    private int sheettype;//调货单类型
    /**
     * Kept as a string, so parsing and formatting the date is up to callers.
     */
    private String askdate;//提货日期
    /**
     * A double amount, so display code has to round it as the adapter does with its prices.
     */
    private double purvalue;//预计金额
    /**
     * A double, so quantities may be fractional.
     */
    private double purqty;//采购数量
    /**
     * A bare int code with no mapping in this class.
     */
    private int status;//单据状态
    private int printnum;//打印次数
    private int userid;//用户ID
    private String operator;//操作人
    /**
     * Stored apart from items, and nothing here keeps it equal to items.size().
     */
    private int goodscount;//商品数量
    /**
     * A string, unparsed, like askdate.
     */
    private String editdate;//单据更新时间
    /**
     * Stays null until set, so callers iterating it or handing it to the details adapter must
     * check for null first.
     */
    private List<CXOrderDetailsResponse.GoodsBean> items;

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

    public int getOutstockid() {
        return outstockid;
    }

    public void setOutstockid(int outstockid) {
        this.outstockid = outstockid;
    }

    public String getOutstockname() {
        return outstockname;
    }

    public void setOutstockname(String outstockname) {
        this.outstockname = outstockname;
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

    public List<CXOrderDetailsResponse.GoodsBean> getItems() {
        return items;
    }

    /**
     * Stores the given list reference as is.
     */
    public void setItems(List<CXOrderDetailsResponse.GoodsBean> items) {
        this.items = items;
    }

    public String getEditdate() {
        return editdate;
    }

    public void setEditdate(String editdate) {
        this.editdate = editdate;
    }
}

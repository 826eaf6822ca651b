/*
 * Carries the filters and paging values for querying a list of junk orders. The filters cover a
 * date range, goods, customer, status, print flag, fromid, stockid and sheet. Free-text keys sit
 * next to the numeric goods and customer ids. The bean only stores these values, so which filter
 * applies and what a 0 value means is decided by whatever reads the request.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.bean;

import java.io.Serializable;

public class JunkListRequestBean implements Serializable{
    private String operator;
    private int datetype;
    /**
     * bdate and edate are unparsed strings, datetype is a separate int, and nothing here checks
     * that bdate comes before edate.
     */
    private String bdate;
    private String edate;
    private int goodsid;
    private long custid;
    private int status;
    /**
     * pageSize and pageNum default to 0 and are not checked here. totalRecord is a long, so a
     * total count above the int range fits even though the page values are ints.
     */
    private int pageSize;
    private int pageNum;
    private long totalRecord;

    private String custquerykey;
    private String goodsquerykey;

    private int printflag;//打印标志
    private int fromid;
    private int stockid;
    /**
     * querysheettype and sheetquerykey are stored side by side, and no link between them is
     * enforced here.
     */
    private int querysheettype;
    private String sheetquerykey;


    public int getQuerysheettype() {
        return querysheettype;
    }

    public void setQuerysheettype(int querysheettype) {
        this.querysheettype = querysheettype;
    }

    public String getSheetquerykey() {
        return sheetquerykey;
    }

    public void setSheetquerykey(String sheetquerykey) {
        this.sheetquerykey = sheetquerykey;
    }

    public int getDatetype() {
        return datetype;
    }

    public void setDatetype(int datetype) {
        this.datetype = datetype;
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

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getCustquerykey() {
        return custquerykey;
    }

    public void setCustquerykey(String custquerykey) {
        this.custquerykey = custquerykey;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsquerykey() {
        return goodsquerykey;
    }

    public void setGoodsquerykey(String goodsquerykey) {
        this.goodsquerykey = goodsquerykey;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getPrintflag() {
        return printflag;
    }

    public void setPrintflag(int printflag) {
        this.printflag = printflag;
    }

    public int getFromid() {
        return fromid;
    }

    public void setFromid(int fromid) {
        this.fromid = fromid;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalRecord = totalRecord;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

package com.torvodor.yoop.zdbvender.business.cx.replenishment.bean;

import java.io.Serializable;

/**
 * A paged query. Numbers read 0 and strings read null until set.
 */
public class ReplenishmentListRequestBean implements Serializable {
    private int stockid;
    private String bdate;
    private String edate;
    private String goodsquerykey;
    private String sheetquerykey;
    /**
     * sheettype and status are separate ints, and both read 0 if never set.
     */
    private int sheettype;
    private int status;
    /**
     * sortby and sorttype are free strings, and no value is checked here.
     */
    private String sortby;
    private String sorttype;
    private int pageNum;
    private int pageSize;
    /**
     * totalRecord is a long, while pageNum and pageSize are ints.
     */
    private long totalRecord;

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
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

    public String getGoodsquerykey() {
        return goodsquerykey;
    }

    public void setGoodsquerykey(String goodsquerykey) {
        this.goodsquerykey = goodsquerykey;
    }

    public String getSheetquerykey() {
        return sheetquerykey;
    }

    public void setSheetquerykey(String sheetquerykey) {
        this.sheetquerykey = sheetquerykey;
    }

    public int getSheettype() {
        return sheettype;
    }

    public void setSheettype(int sheettype) {
        this.sheettype = sheettype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }

    public String getSorttype() {
        return sorttype;
    }

    public void setSorttype(String sorttype) {
        this.sorttype = sorttype;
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
}

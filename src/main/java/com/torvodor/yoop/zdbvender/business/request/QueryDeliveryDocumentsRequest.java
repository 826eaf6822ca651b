package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Delivery document query with separate search keys for customer, goods and sheet, each null if
 * unset. sheettype and status are int codes that default to 0.
 */
public class QueryDeliveryDocumentsRequest implements Serializable {
    private long custid;
    private String bdate;
    private String edate;
    private String custquerykey;
    private String goodsquerykey;
    private String sheetquerykey;
    private int sheettype;
    private int status;
    /**
     * pageNum and pageSize are passed as set, with no lower bound.
     */
    private int pageNum;
    private int pageSize;

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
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

    public String getCustquerykey() {
        return custquerykey;
    }

    public void setCustquerykey(String custquerykey) {
        this.custquerykey = custquerykey;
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
}

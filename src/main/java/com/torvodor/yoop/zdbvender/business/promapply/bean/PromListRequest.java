package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.io.Serializable;

/**
 * Filter and paging query for the promotion list. A caller that sets nothing sends 0 for every int
 * and null for every String.
 */
public class PromListRequest implements Serializable {
    private long custid;
    private String bdate;
    private String edate;
    private int disctype;
    private int status;
    private String goodsquerykey;
    private String sheetquerykey;
    /**
     * pageNum and pageSize are not validated. A pageSize of 0 or a negative page number passes
     * through as is.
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

    public int getDisctype() {
        return disctype;
    }

    public void setDisctype(int disctype) {
        this.disctype = disctype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

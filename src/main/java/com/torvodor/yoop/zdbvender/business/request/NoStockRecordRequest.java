package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Uses begindate and enddate, not bdate and edate as PromListRequest does. Keep the names wherever
 * fields are matched by name.
 */
public class NoStockRecordRequest implements Serializable {
    private long custid;
    private String begindate;
    private String enddate;
    private String keyvalue;
    /**
     * pageNum and pageSize are passed as set and default to 0.
     */
    private int pageNum;
    private int pageSize;

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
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

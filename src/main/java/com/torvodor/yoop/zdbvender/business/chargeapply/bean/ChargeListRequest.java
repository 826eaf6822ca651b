package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

import java.io.Serializable;

/**
 * A paged query. pageNum and pageSize read 0 until set, as does every other number here.
 */
public class ChargeListRequest implements Serializable {
    private String actcodekey;
    /**
     * bdate and edate are plain strings, in whatever format the caller passes.
     */
    private String bdate;
    private String edate;
    private long custid;
    /**
     * joinstatus and status are separate filters, and each reads 0 if never set.
     */
    private int joinstatus;
    private int pageNum;
    private int pageSize;
    /**
     * The two search keys, queryfeekey and querystrkey, are held apart.
     */
    private String queryfeekey;
    private String querystrkey;
    private int status;

    public String getActcodekey() {
        return actcodekey;
    }

    public void setActcodekey(String actcodekey) {
        this.actcodekey = actcodekey;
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

    public int getJoinstatus() {
        return joinstatus;
    }

    public void setJoinstatus(int joinstatus) {
        this.joinstatus = joinstatus;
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

    public String getQueryfeekey() {
        return queryfeekey;
    }

    public void setQueryfeekey(String queryfeekey) {
        this.queryfeekey = queryfeekey;
    }

    public String getQuerystrkey() {
        return querystrkey;
    }

    public void setQuerystrkey(String querystrkey) {
        this.querystrkey = querystrkey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

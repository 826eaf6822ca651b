package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Query for contact bills. It does not extend BaseRequest, so it carries no eid or userId and
 * defines no getUrl.
 */
public class ContactBillRequest implements Serializable {
    private long custid;
    private String custname;
    private String docnotes;
    /**
     * stardate is spelled this way in its getter and setter too. Renaming it changes the property
     * name seen by anything that maps bean properties by name.
     */
    private String stardate;
    private String enddate;
    private String filter;
    /**
     * Paging values are passed as set, with no lower bound.
     */
    private int pageNum;
    private int pageSize;
    /**
     * refsheetid is a String while sheetid is a long, so the two cannot be swapped without
     * parsing.
     */
    private String refsheetid;
    private long sheetid;
    private int sheettype;
    private int status;

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getDocnotes() {
        return docnotes;
    }

    public void setDocnotes(String docnotes) {
        this.docnotes = docnotes;
    }

    public String getStardate() {
        return stardate;
    }

    public void setStardate(String stardate) {
        this.stardate = stardate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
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

    public String getRefsheetid() {
        return refsheetid;
    }

    public void setRefsheetid(String refsheetid) {
        this.refsheetid = refsheetid;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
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
}

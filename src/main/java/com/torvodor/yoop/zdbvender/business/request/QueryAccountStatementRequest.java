package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Query for account statements by customer, date range and title. It has three separate status
 * codes, for invoice, payment and overall, and each is an int that is 0 when unset.
 */
public class QueryAccountStatementRequest implements Serializable {
    private long custid;
    private String custname;
    private String startdate;
    private String enddate;
    private int invoicestatus;
    private int paystatus;
    private int status;
    private String title;
    /**
     * Paging values are not checked here, so 0 or negative values pass through.
     */
    private int pageNum;
    private int pageSize;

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

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getInvoicestatus() {
        return invoicestatus;
    }

    public void setInvoicestatus(int invoicestatus) {
        this.invoicestatus = invoicestatus;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

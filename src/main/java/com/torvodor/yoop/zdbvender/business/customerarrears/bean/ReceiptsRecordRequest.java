package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

/**
 * A paged filter. The page fields are named pageno and pagesize here, not pageNum as in other
 * requests.
 */
public class ReceiptsRecordRequest implements Serializable {
    /**
     * sheetid and custid are long. They read 0 when unset, as do status and the page fields.
     */
    private long sheetid;
    private long custid;
    private String custname;
    /**
     * The date bounds are strings, in whatever format the caller passes.
     */
    private String bdate;
    private String edate;
    private int status;
    private int pageno;
    private int pagesize;

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}

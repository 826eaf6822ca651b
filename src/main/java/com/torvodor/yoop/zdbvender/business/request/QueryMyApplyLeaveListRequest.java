package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Filter and paging for a staff member's own leave applications. Every int field starts at 0 and
 * every String at null until its setter runs, so an unset filter cannot be told apart from a
 * deliberate 0.
 */
public class QueryMyApplyLeaveListRequest implements Serializable {
    private int staffid;
    private int auditstatus;
    private int datetype;
    /**
     * Dates are plain strings. No format or start-before-end order is checked here.
     */
    private String startdate;
    private String enddate;
    private String servicetype;
    private int pageNum;
    private int pageSize;

    public int getStaffid() {
        return staffid;
    }

    public void setStaffid(int staffid) {
        this.staffid = staffid;
    }

    public int getAuditstatus() {
        return auditstatus;
    }

    public void setAuditstatus(int auditstatus) {
        this.auditstatus = auditstatus;
    }

    public int getDatetype() {
        return datetype;
    }

    public void setDatetype(int datetype) {
        this.datetype = datetype;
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

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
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

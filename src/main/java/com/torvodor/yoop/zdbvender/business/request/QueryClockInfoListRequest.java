/*
 * Plain bean for a clock-info list query: a flag, a start and end date, a staff id string, a sign
 * type and paging, each with a getter and setter. Fields are declared after their accessors, which
 * Java allows. Each field starts at 0 or null.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryClockInfoListRequest {
    public int getIsmyrec() {
        return ismyrec;
    }

    public void setIsmyrec(int ismyrec) {
        this.ismyrec = ismyrec;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    /**
     * ismyrec is an int, so setIsmyrec accepts any integer value.
     */
    private int ismyrec;
    private String startdate;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Both default to 0; no page or size is preset.
     */
    private int pageSize;
    private int pageNum;

    public String getStaffids() {
        return staffids;
    }

    public void setStaffids(String staffids) {
        this.staffids = staffids;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * staffids is a single String rather than a collection, and this class does not split it.
     */
    private String staffids;
    private String enddate;

    public int getSigntype() {
        return signtype;
    }

    public void setSigntype(int signtype) {
        this.signtype = signtype;
    }

    private int signtype;
}

/*
 * Holds the filters and paging values for a vehicle condition report list query: driver, start and
 * end dates as strings, destination, carno, status, search type, page size and number, and a total
 * record count. It has no base class and no logic, and each getter returns its field exactly as it
 * was set.
 */
package com.torvodor.yoop.zdbvender.business.request;

/**
 * 车况报备 列表
 */
public class QueryVehicleInfoListRequest {

    private String driver;
    /**
     * Both dates stay raw strings, and nothing here checks or parses their format.
     */
    private String outstartdate;
    private String outenddate;
    private String destination;
    private String carno;
    /**
     * No status codes are defined here, and status reads as 0 until it is set.
     */
    private int status;
    private int searchtype; //1：车况报备，2：审批确认
    /**
     * Nothing here derives totalRecord from pageSize or pageNum, and unset numeric fields read as
     * 0.
     */
    private long totalRecord;
    private int pageSize;//一页记录数
    private int pageNum;//显示第几页

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getOutstartdate() {
        return outstartdate;
    }

    public void setOutstartdate(String outstartdate) {
        this.outstartdate = outstartdate;
    }

    public String getOutenddate() {
        return outenddate;
    }

    public void setOutenddate(String outenddate) {
        this.outenddate = outenddate;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalRecord = totalRecord;
    }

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

    public int getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(int searchtype) {
        this.searchtype = searchtype;
    }
}

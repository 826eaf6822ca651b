package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Filter and paging for presale orders. custId and sheetId are long while eid and userId are int,
 * so copying a long id into an int truncates it.
 */
public class QueryPresaleOrderListRequest implements Serializable {
    private int eid;
    private int userId;
    private long custId;
    private String custName;
    private long sheetId;
    private int sheetFlag;
    /**
     * Both dates are free-form strings with no format or order checked. The accessors keep the
     * starDate spelling, so renaming changes the property name.
     */
    private String starDate;
    private String endDate;
    private String filter;
    /**
     * Unset ints, status and sheetFlag included, read as 0 rather than absent.
     */
    private int status;
    private int pageNum;
    private int pageSize;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCustId() {
        return custId;
    }

    public void setCustId(long custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getSheetFlag() {
        return sheetFlag;
    }

    public void setSheetFlag(int sheetFlag) {
        this.sheetFlag = sheetFlag;
    }

    public String getStarDate() {
        return starDate;
    }

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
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

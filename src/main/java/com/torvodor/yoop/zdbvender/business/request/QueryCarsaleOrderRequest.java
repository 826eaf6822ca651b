package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Paging here uses pageNo, not the pageNum of the other list requests, so the two are not
 * interchangeable by name.
 */
public class QueryCarsaleOrderRequest implements Serializable {
    private int eid;
    private int userId;
    private int carstockid;
    /**
     * sheetId and storeId are longs while carstockid is an int. Narrowing them would lose large
     * ids.
     */
    private long sheetId;
    private long storeId;
    private String storeName;
    private String username;
    private String startDate;
    private String endDate;
    private String filter;
    /**
     * payflag and status are separate int codes, each 0 when unset. Nothing here checks that they
     * are valid.
     */
    private int payflag;
    private int status;
    private int pageNo;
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

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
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

    public int getPayflag() {
        return payflag;
    }

    public void setPayflag(int payflag) {
        this.payflag = payflag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

package com.torvodor.yoop.zdbvender.business.cx.common.model;

import java.io.Serializable;

/**
 * A paged list query. Every number reads 0 and every string reads null until set, sheetId
 * included.
 */
public class CXOrdersRequest implements Serializable {
    private int eid;
    private int userId;
    private int carstockid;
    /**
     * The field is named starDate, so the accessors are getStarDate and setStarDate. endDate pairs
     * with it.
     */
    private String starDate;
    private String endDate;
    private String filter;
    private int flag;
    private int pageNo;
    private int pageSize;
    /**
     * sheetId is a long, while carstockid and the other ids are ints.
     */
    private long sheetId;
    private int type;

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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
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

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

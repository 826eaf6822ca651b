package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/**
 * Paging request. staffids is one String, so several ids must be joined by the caller. pageNum and
 * pageSize default to 0 when not set.
 */
public class StaffRequestBean implements Serializable {
    private String querystr;
    private String staffids;
    private int pageNum;
    private int pageSize;

    public String getQuerystr() {
        return querystr;
    }

    public void setQuerystr(String querystr) {
        this.querystr = querystr;
    }

    public String getStaffids() {
        return staffids;
    }

    public void setStaffids(String staffids) {
        this.staffids = staffids;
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

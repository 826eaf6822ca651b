package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Search text plus paging. querystr starts null and searchtype starts at 0, and neither is
 * validated, so an empty search goes out as given.
 */
public class QueryStaffListRequest implements Serializable {
    private String querystr;
    private int searchtype;
    private int pageNum;
    private int pageSize;

    public String getQuerystr() {
        return querystr;
    }

    public void setQuerystr(String querystr) {
        this.querystr = querystr;
    }

    public int getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(int searchtype) {
        this.searchtype = searchtype;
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

/*
 * Carries the parameters for the querysaledetail call: a source id, begin and end dates as
 * strings, a store id, paging values and a filter string. Unlike most requests here, the field
 * names match the accessor names, and the page number is read and written as PageNum.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QuerySaleDetailRequest extends BaseRequest {

    private int fromId;
    /**
     * The dates are plain strings with no parsing or checks, so their format is whatever the
     * caller supplies.
     */
    private String queryBDate;
    private String queryEDate;
    private int storeId;
    private int pageSize;
    private int pageNum;
    private String filterStr;

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public String getQueryBDate() {
        return queryBDate;
    }

    public void setQueryBDate(String queryBDate) {
        this.queryBDate = queryBDate;
    }

    public String getQueryEDate() {
        return queryEDate;
    }

    public void setQueryEDate(String queryEDate) {
        this.queryEDate = queryEDate;
    }

    public String getFilterStr() {
        return filterStr;
    }

    public void setFilterStr(String filterStr) {
        this.filterStr = filterStr;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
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

    @Override
    public String getUrl() {
        return "querysaledetail";
    }
}

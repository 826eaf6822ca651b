/*
 * Bundles paging, a text filter, a brand id, a from id and a date range for a brand detail query;
 * getUrl returns querybranddetail.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryBrandDetailRequest extends BaseRequest {

    /**
     * pageNum and pageSize have no initializer, so both are 0 until set; no accessor supplies a
     * default page or size.
     */
    private int pageNum;
    private int pageSize;
    private String filterStr;
    private int brandId;
    private int fromId;
    /**
     * Both range bounds are Strings stored as given; no accessor parses them or checks that the
     * begin date comes before the end date.
     */
    private String queryBDate;
    private String queryEDate;

    public String getFilterStr() {
        return filterStr;
    }

    public void setFilterStr(String filterStr) {
        this.filterStr = filterStr;
    }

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

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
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
        return "querybranddetail";
    }
}

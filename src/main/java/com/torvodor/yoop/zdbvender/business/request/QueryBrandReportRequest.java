/*
 * Has the same from-id and date-range fields as the brand detail request, but filters by brand
 * name instead of id and has no paging. getUrl returns querybrandreport.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryBrandReportRequest extends BaseRequest {

    private String brandName;
    private int fromId;
    /**
     * Stored as plain Strings, null until set, with no parsing or ordering check.
     */
    private String queryBDate;
    private String queryEDate;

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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public String getUrl() {
        return "querybrandreport";
    }
}

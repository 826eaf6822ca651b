/*
 * Holds a source id, a begin/end date pair and a filter string for the querycussalereport call. It
 * matches QuerySaleDetailRequest without the store id and paging.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QuerySaleReportReq extends BaseRequest {

    private int fromId;
    private String queryBDate;
    private String queryEDate;
    /**
     * filterStr starts as null, and no accessor turns null into empty text.
     */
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

    @Override
    public String getUrl() {
        return "querycussalereport";
    }
}

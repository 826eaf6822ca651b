/*
 * Holds the filters for the retvisitorderlist call: store id and name, a free-text filter, a sheet
 * id, start and end dates as strings, a status and paging values. Each field has a plain accessor
 * pair. Numbers start at 0 and strings at null until they are set, and no setter checks its input.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryRetVisitOrderListRequest extends BaseRequest {
    private long custid;
    private String custname;
    private String filter;
    private long sheetid;
    private String stardate;
    private String enddate;
    private int status;
    private int pageSize;
    private int pageNum;

    /**
     * The store accessors work on custid and custname, so setStoreName("A") leaves custname equal
     * to "A".
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public String getStoreName() {
        return custname;
    }

    public void setStoreName(String storeName) {
        this.custname = storeName;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    /**
     * The start-date pair is named StarDate and reads and writes the field stardate.
     */
    public String getStarDate() {
        return stardate;
    }

    public void setStarDate(String starDate) {
        this.stardate = starDate;
    }

    public String getEndDate() {
        return enddate;
    }

    public void setEndDate(String endDate) {
        this.enddate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The page-number accessors use the field pageNum.
     */
    public int getPageNo() {
        return pageNum;
    }

    public void setPageNo(int pageNo) {
        this.pageNum = pageNo;
    }

    @Override
    public String getUrl() {
        return "retvisitorderlist";
    }
}

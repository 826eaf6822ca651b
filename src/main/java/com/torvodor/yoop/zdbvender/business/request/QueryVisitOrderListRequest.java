/*
 * Collects the filters and paging for a visit order list query on a BaseRequest whose getUrl
 * always returns queryvisitorderlist. Several accessors use names that differ from their fields:
 * StoreId maps to custid, StoreName to custname, StarDate to stardate, PayFlag to finstatus and
 * PageNo to pageNum. Every method only reads or writes one field.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryVisitOrderListRequest extends BaseRequest {

    private long custid;
    private String custname;//可空（查询词）
    private String stardate;//最小（例：2015-09-10 00:00:00）
    private String enddate;//最大（例：2015-09-10 23:59:59）
    private int status;//0新提交1已审核2已处理3完成
    private int finstatus;//回款状态，0未回款，1已回款
    private long sheetid;
    private String filter;  //过滤条件，例如 "brandid in(28,29"
    private int pageNum;  //站点地接口传的页次
    private int pageSize; //站点地接口，每页的条目数



    /**
     * getStoreId and setStoreId are the only access to custid.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        custid = storeId;
    }

    public String getStoreName() {
        return custname;
    }

    public void setStoreName(String storeName) {
        custname = storeName;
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
        sheetid = sheetId;
    }

    public String getStarDate() {
        return stardate;
    }

    public void setStarDate(String starDate) {
        stardate = starDate;
    }

    public String getEndDate() {
        return enddate;
    }

    public void setEndDate(String endDate) {
        enddate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The PayFlag accessors pass the finstatus value through unchanged, so callers use the same 0
     * or 1 codes listed on that field.
     */
    public int getPayFlag() {
        return finstatus;
    }

    public void setPayFlag(int payFlag) {
        finstatus = payFlag;
    }

    /**
     * PageNo reads and writes pageNum, while pageSize keeps its own name.
     */
    public int getPageNo() {
        return pageNum;
    }

    public void setPageNo(int pageNo) {
        pageNum = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return "queryvisitorderlist";
    }
}

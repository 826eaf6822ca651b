/*
 * Holds the filters and paging for the paytradedetailpage call: vender id, sheet id, order type, a
 * date range as strings, payee name, page size, page number and a total record count. Each field
 * is a plain accessor pair with no checks, so the dates keep whatever text format the caller sets.
 * It shares vender id, sheet id and order type with QueryPayTradeDetailCommandRequest, although
 * that class keeps the vender id in a field named custid.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryPayTradeDetailPageRequest extends BaseRequest {
    private int venderid;
    private long sheetid;
    private String ordertype;
    private String begindate;
    private String enddate;
    private String payeename;
    private int pagesize;
    private int pagenum;
    /**
     * totalrecord is a long, unlike the int page fields.
     */
    private long totalrecord;

    public int getVenderId() {
        return venderid;
    }

    public void setVenderId(int venderId) {
        this.venderid = venderId;
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    public String getOrderType() {
        return ordertype;
    }

    public void setOrderType(String orderType) {
        this.ordertype = orderType;
    }

    public String getBeginDate() {
        return begindate;
    }

    public void setBeginDate(String beginDate) {
        this.begindate = beginDate;
    }

    public String getEndDate() {
        return enddate;
    }

    public void setEndDate(String endDate) {
        this.enddate = endDate;
    }

    public String getPayeeName() {
        return payeename;
    }

    public void setPayeeName(String payeeName) {
        this.payeename = payeeName;
    }

    public int getPageSize() {
        return pagesize;
    }

    public void setPageSize(int pageSize) {
        this.pagesize = pageSize;
    }

    public int getPageNum() {
        return pagenum;
    }

    public void setPageNum(int pageNum) {
        this.pagenum = pageNum;
    }

    public long getTotalRecord() {
        return totalrecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalrecord = totalRecord;
    }

    @Override
    public String getUrl() {
        return "paytradedetailpage";
    }
}

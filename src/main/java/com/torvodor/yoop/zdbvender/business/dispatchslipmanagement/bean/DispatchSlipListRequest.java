/*
 * Collects the filters, sort settings and paging values for fetching a page of dispatch slips. It
 * is a mutable holder whose defaults describe page 1 of ten rows, with the numeric filters at -1.
 * Callers set only the filters they need and leave the rest at their defaults.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean;

public class DispatchSlipListRequest {

    private String sorttype;//	string	排序方式
    private String sortby;//	string	排序字段
    /**
     * A plain settable value; nothing in this class keeps it in step with pageNum or pageSize.
     */
    private int totalRecord;//	Integer	返回总记录数
    private String custquerykey;//	string	按客户名称或编码查询
    private String goodsquerykey;//	string	按商品名查询
    private String sheetquerykey;//	string	按单号查询
    /**
     * The -1 defaults on custid, sendtype and assignstatus lie outside the codes that getStatus
     * and getSendType label (0 and up), so a -1 left here shows that the caller never set that
     * filter.
     */
    private long custid = -1;//	long	客户的ID
    private int sendtype = -1;//	int	送货类型
    private int assignstatus = -1;//	int	指派状态
    /**
     * Unless the caller changes them, a request asks for pageNum 1 with 10 rows.
     */
    private int pageSize = 10;//	int	页大小
    /**
     * The date range bounds are plain strings; no format or ordering between them is checked here.
     */
    private String bdate;
    private String edate;
    private int pageNum = 1;
    /**
     * Set and read only through setSendquerykey and getSendquerykey, so code that reads fields
     * sees this value as sender, while code that goes through accessors sees it as sendquerykey.
     */
    private String sender;

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getSheetquerykey() {
        return sheetquerykey;
    }

    public void setSheetquerykey(String sheetquerykey) {
        this.sheetquerykey = sheetquerykey;
    }

    public String getGoodsquerykey() {
        return goodsquerykey;
    }

    public void setGoodsquerykey(String goodsquerykey) {
        this.goodsquerykey = goodsquerykey;
    }

    public String getCustquerykey() {
        return custquerykey;
    }

    public void setCustquerykey(String custquerykey) {
        this.custquerykey = custquerykey;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }

    public String getSorttype() {
        return sorttype;
    }

    public void setSorttype(String sorttype) {
        this.sorttype = sorttype;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getSendquerykey() {
        return sender;
    }

    public void setSendquerykey(String sendquerykey) {
        this.sender = sendquerykey;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public int getAssignstatus() {
        return assignstatus;
    }

    public void setAssignstatus(int assignstatus) {
        this.assignstatus = assignstatus;
    }
}

/*
 * Holds the filter and paging values for a promotion query as a plain mutable bean, with one
 * getter and setter per field and no other logic. It does not extend BaseRequest and declares no
 * getUrl. Fields start from set defaults, so an untouched object already describes a query: most
 * numeric filters at -1, date type 1, page 1 of size 10, with paging on.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class GetCurrentPromotionRequest {
    /**
     * The filters initialised to -1 keep that value until their setter runs, so an unset filter
     * can be told apart from an explicit 0.
     */
    private int brandid = -1;
    private int goodsid = -1;
    private int datetype = 1;
    private String bdate;
    private String edate;
    private int status = -1;
    private long sheetid = -1;
    private int disctype = -1;
    /**
     * Page size 10 and page number 1 mean a fresh object asks for page 1 with 10 entries per page;
     * no accessor checks either value.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Has no initializer, so it is 0 until setTotalRecord runs; nothing in this class derives it
     * from pageSize or pageNum.
     */
    private long totalRecord;
    /**
     * Defaults to true. The accessors are named isPage and setPage, so under JavaBeans naming the
     * property is called page.
     */
    private boolean isPage = true;

    /**
     * custid, proid, goodsname and custvalue have no initializer and start at 0 or null; goodstype
     * alone among these defaults to -1.
     */
    private long custid;
    private int goodstype = -1;
    private long proid;
    private String goodsname;
    private String custvalue;

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public int getDatetype() {
        return datetype;
    }

    public void setDatetype(int datetype) {
        this.datetype = datetype;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getDisctype() {
        return disctype;
    }

    public void setDisctype(int disctype) {
        this.disctype = disctype;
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

    public long getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalRecord = totalRecord;
    }

    public boolean isPage() {
        return isPage;
    }

    public void setPage(boolean page) {
        isPage = page;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public int getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(int goodstype) {
        this.goodstype = goodstype;
    }

    public long getProid() {
        return proid;
    }

    public void setProid(long proid) {
        this.proid = proid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getCustvalue() {
        return custvalue;
    }

    public void setCustvalue(String custvalue) {
        this.custvalue = custvalue;
    }
}

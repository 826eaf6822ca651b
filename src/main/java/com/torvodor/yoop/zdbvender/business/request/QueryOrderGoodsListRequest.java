/*
 * Collects the filters for an order-goods listing: store, category, free-text filter, stock,
 * paging, a goods id, sale type, platform category, brand, series id, and two short codes for
 * search type and sort type. Every field has one getter/setter pair and starts at Java's default,
 * which is 0, or null for filter. An unset value therefore stays 0 unless the caller sets it. No
 * setter checks or limits its input.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryOrderGoodsListRequest extends BaseRequest {

    private long custid;
    private int catid;
    private String filter;
    private int stockid;
    private int pageNum;
    private int pageSize;
    private int vgoodsid;
    private int saletype;
    private int platcatid;
    private int brandid;
    private int myseriesid;
    /**
     * searchtype and sorttype are short, so a value must fit between -32768 and 32767. Passing an
     * int needs an explicit cast, for example setSorttype((short) 2).
     */
    private short searchtype;
    private short sorttype;

    public short getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(short searchtype) {
        this.searchtype = searchtype;
    }

    public short getSorttype() {
        return sorttype;
    }

    public void setSorttype(short sorttype) {
        this.sorttype = sorttype;
    }

    /**
     * The store-id accessors use the field custid, and the page-number accessors use pageNum.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public int getCatId() {
        return catid;
    }

    public void setCatId(int catId) {
        this.catid = catId;
    }

    public int getPageNo() {
        return pageNum;
    }

    public void setPageNo(int pageNo) {
        this.pageNum = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockId) {
        this.stockid = stockId;
    }

    @Override
    public String getUrl() {
        return "";
    }

    public int getVgoodsid() {
        return vgoodsid;
    }

    public void setVgoodsid(int vgoodsid) {
        this.vgoodsid = vgoodsid;
    }

    public int getSaletype() {
        return saletype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }

    public int getPlatcatid() {
        return platcatid;
    }

    public void setPlatcatid(int platcatid) {
        this.platcatid = platcatid;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getMyseriesid() {
        return myseriesid;
    }

    public void setMyseriesid(int myseriesid) {
        this.myseriesid = myseriesid;
    }
}

/*
 * Filters goods for a car sale order by car stock, store, text filter and category, with paging
 * and two short-typed mode fields. getUrl returns carsaleordergoods.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryCarSaleOrderGoodsRequest extends BaseRequest {

    private int carstockid;
    private long storeId;
    private String filter;
    private int catId;
    /**
     * pageNo and pageSize default to 0; nothing here presets a starting page or size.
     */
    private int pageNo;
    private int pageSize;
    /**
     * searchtype and sorttype are shorts that default to 0. A call such as setSearchtype(1) needs
     * a cast, (short) 1, because Java does not narrow an int argument to short implicitly.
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

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return "carsaleordergoods";
    }
}

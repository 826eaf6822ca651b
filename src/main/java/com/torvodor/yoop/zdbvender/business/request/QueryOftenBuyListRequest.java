/*
 * Parameters for the queryoftenbuylist call: a store id, a stock id, paging values and a sale
 * type. Each has a plain accessor pair and starts at 0.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryOftenBuyListRequest extends BaseRequest {

    private long custid;
    private int stockid;
    private int pageNum;
    private int pageSize;
    private int saletype;

    /**
     * The store-id accessors read and write the field custid, and the page-number accessors below
     * use pageNum.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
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
        return "queryoftenbuylist";
    }

    public int getSaletype() {
        return saletype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }
}

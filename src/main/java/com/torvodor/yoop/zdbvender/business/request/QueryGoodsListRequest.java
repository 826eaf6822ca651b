/*
 * Bundles the parameters for the querygoodslist call: a store id, a category id, a free-text
 * query, a goods id string, a stock id and paging values. Every field is a plain getter/setter
 * pair with no checks. Numeric fields start at 0 and strings at null until they are set.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryGoodsListRequest extends BaseRequest {
    private long custid;
    private int catid;
    private String querystr;
    /**
     * goodsids is a single String rather than a list, so the caller decides how several ids are
     * joined.
     */
    private String goodsids;
    private int stockid;
    private int pageNum;
    private int pageSize;

    public int getCatId() {
        return catid;
    }

    public void setCatId(int catId) {
        this.catid = catId;
    }

    public String getQueryStr() {
        return querystr;
    }

    public void setQueryStr(String queryStr) {
        this.querystr = queryStr;
    }

    public String getGoodsIds() {
        return goodsids;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsids = goodsIds;
    }

    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockId) {
        this.stockid = stockId;
    }

    /**
     * The page-number accessors are named PageNo but read and write the field pageNum.
     */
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

    @Override
    public String getUrl() {
        return "querygoodslist";
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }
}

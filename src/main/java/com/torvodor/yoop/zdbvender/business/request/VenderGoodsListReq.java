/*
 * Holds goods list query parameters: comma-joined goods ids, a category id, page size and number,
 * a query string, a stock id, and series, brand and platform category ids. It has no base class or
 * getUrl; the accessors only copy fields, with PageNo mapping to pageNum.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class VenderGoodsListReq {

    /**
     * goodsids is the only field with an initializer, but setGoodsIds can still replace it with
     * null.
     */
    private String goodsids = "";//商品编码集合，以逗号分隔
    private int catid;
    private int pageSize;// 每页条数
    private int pageNum;//页次
    private String querystr; //如果querystr有值，则按值定义的关键词查询
    /**
     * stockid has no comment of its own and, like every int field here, reads as 0 until it is
     * set.
     */
    private int stockid;
    private int myseriesid; //犒劳品系列ID，生产接口需要，如果为零，则不限
    private int brandid; //品牌ID，生产接口需要，如果为零，则不限
    private int platcatid;//平台类别ID，生产接口需要，如果为零，则不限


    public int getCatId() {
        return catid;
    }

    public void setCatId(int catId){
        catid = catId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The PageNo accessors read and write pageNum.
     */
    public int getPageNo() {
        return pageNum;
    }

    public void setPageNo(int pageNo) {
        pageNum = pageNo;
    }

    public String getQueryStr() {
        return querystr;
    }

    public void setQueryStr(String queryStr) {
        querystr = queryStr;
    }

    public String getGoodsIds(){
        return goodsids;
    }

    public void setGoodsIds(String goodsIds){
        goodsids = goodsIds;
    }

    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockId) {
        stockid = stockId;
    }

    public int getMyseriesid() {
        return myseriesid;
    }

    public void setMyseriesid(int myseriesid) {
        this.myseriesid = myseriesid;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getPlatcatid() {
        return platcatid;
    }

    public void setPlatcatid(int platcatid) {
        this.platcatid = platcatid;
    }
}

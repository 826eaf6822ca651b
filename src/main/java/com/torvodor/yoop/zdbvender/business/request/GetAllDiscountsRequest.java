/*
 * Bundles a goods id, a customer id and a stock id as a plain bean with no base class; unset ids
 * read 0.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class GetAllDiscountsRequest {
    private int goodsid;
    private long custid;
    private int stockid;

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }
}

/*
 * Holds a customer id, a stock id and a comma-separated goods id string. Unlike the order
 * requests, it does not extend BaseRequest or name a URL.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class FillGoodsInfoRequest {


    private long custid;
    /**商品ID（以，分隔：1,2,3,4,5,6）
     * 不传取该仓库中所有商品信息补录情况
     * */
    private String goodsids;

    private int stockid;


    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    /**
     * Returned as the raw string; nothing here splits it.
     */
    public String getGoodsids() {
        return goodsids;
    }

    public void setGoodsids(String goodsids) {
        this.goodsids = goodsids;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }
}

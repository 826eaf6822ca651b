/*
 * Holds a stock id and a goods id string for the querygoodsstkqty call. These are the same two
 * filters that QueryGoodsListRequest carries.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryGoodsStockReq extends BaseRequest {

    private int stockid;
    /**
     * All goods ids are carried in this one String.
     */
    private String goodsids;


    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockId) {
        this.stockid = stockId;
    }

    public String getGoodsIds() {
        return goodsids;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsids = goodsIds;
    }

    @Override
    public String getUrl() {
        return "querygoodsstkqty";
    }
}

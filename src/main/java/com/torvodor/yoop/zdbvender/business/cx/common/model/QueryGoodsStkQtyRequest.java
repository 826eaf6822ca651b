package com.torvodor.yoop.zdbvender.business.cx.common.model;

import java.io.Serializable;

/**
 * stockId is an int and reads 0 until set.
 */
public class QueryGoodsStkQtyRequest implements Serializable {
    private int eid;
    private int userId;
    private int stockId;
    /**
     * goodsIds holds all ids as one string, not a list.
     */
    private String goodsIds;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }
}

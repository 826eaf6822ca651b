package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * custid is long but goodsid is int, so copy each from a value of matching width.
 */
public class SaleHistoryRequest implements Serializable {
    private long custid;
    private int goodsid;

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }
}

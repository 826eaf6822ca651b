/*
 * Holds a store id, a source id and a goods id. Unlike the other request types here, it extends
 * nothing and declares no getUrl.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryGoodsDetailsRequest {

    private long custid;
    private int fromid;
    private int goodsid;

    public int getFromId() {
        return fromid;
    }

    public void setFromId(int fromId) {
        this.fromid = fromId;
    }

    public int getGoodsId() {
        return goodsid;
    }

    public void setGoodsId(int goodsId) {
        this.goodsid = goodsId;
    }

    /**
     * The store-id accessors read and write the field custid.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }
}

/*
 * Carries a single long in custid, exposed through StoreId accessors, on a BaseRequest whose
 * getUrl always returns queryuntreatedgoodsnum.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryUntreatedGoodsNumRequest extends BaseRequest {

    private long custid;

    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        custid = storeId;
    }

    @Override
    public String getUrl() {
        return "queryuntreatedgoodsnum";
    }
}

/*
 * Plain bean with two long ids and a query type, all 0 until set; it does not extend BaseRequest.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class LoadShopInfoRequest {
    private long custeid;
    private long custid;
    private int querytype;
    public long getCusteid() {
        return custeid;
    }
    public void setCusteid(long custeid) {
        this.custeid = custeid;
    }
    /**
     * getCustId and setCustId read and write the lowercase custid field, which is separate from
     * custeid.
     */
    public long getCustId() {
        return custid;
    }

    public void setCustId(long storeId) {
        this.custid = storeId;
    }

    public int getQueryType() {
        return querytype;
    }

    public void setQueryType(int queryType) {
        this.querytype = queryType;
    }

}

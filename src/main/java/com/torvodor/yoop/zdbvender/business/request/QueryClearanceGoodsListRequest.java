/*
 * Holds one int car stock id, 0 until set, and returns the fixed string queryclearancegoods from
 * getUrl.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryClearanceGoodsListRequest extends BaseRequest {
    private int carstockid;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    @Override
    public String getUrl() {
        return "queryclearancegoods";
    }
}

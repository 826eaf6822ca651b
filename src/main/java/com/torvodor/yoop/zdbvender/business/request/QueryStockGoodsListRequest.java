/*
 * Sends one carstockid to the querystockgoodslist call; the field and its accessors share the same
 * name.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryStockGoodsListRequest extends BaseRequest {
    private int carstockid;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    @Override
    public String getUrl() {
        return "querystockgoodslist";
    }
}

/*
 * Holds the inputs for the customer-return goods query. ReturnStockManageModel.queryGoodsList
 * reads carstockid and reasonidstr from it and sends both as form fields to
 * cartsale/query/backgoods.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

public class QueryBackGoodsRequest extends BaseRequest {

    private int carstockid;

    /**
     * Sent to the service as one string form field, without being split or parsed here.
     */
    private String reasonidstr;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    @Override
    public String getUrl() {
        return "querybackgoods";
    }

    public String getReasonidstr() {
        return reasonidstr;
    }

    public void setReasonidstr(String reasonidstr) {
        this.reasonidstr = reasonidstr;
    }
}

/*
 * Holds only a car stock id, which ReturnStockManageModel.queryGoodsList sends as the carstockid
 * form field to cartsale/query/clearancegoodslist.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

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

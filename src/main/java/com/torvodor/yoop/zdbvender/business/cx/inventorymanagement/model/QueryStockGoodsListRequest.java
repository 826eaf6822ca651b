/*
 * Query parameters for the vehicle stock list: the vehicle stock id and a search key, plus what
 * BaseRequest carries. The model reads only carstockid and querykey when it builds the form call.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

/**
 * 销售车端 按业务员 车存库存列表 请求Bean
 * 查询地点请求路径：cartsale/query/stockgoodslist
 * POST
 */

public class QueryStockGoodsListRequest extends BaseRequest {
    private int carstockid;
    private String querykey;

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

    public String getQuerykey() {
        return querykey;
    }

    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }
}

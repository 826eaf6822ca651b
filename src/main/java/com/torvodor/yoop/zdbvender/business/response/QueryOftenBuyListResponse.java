/*
 * Wraps rows of QueryOrderGoodsListResponse.GoodsDto on BaseResponse, exposed through raw List
 * accessors, so callers cast each element.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryOftenBuyListResponse extends BaseResponse {
    private List<QueryOrderGoodsListResponse.GoodsDto> rows;

    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }
}

/*
 * Wraps a typed list of GoodsValue rows on BaseResponse, set and read back as the same list with
 * no processing in between.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;

import java.util.List;

public class QueryOftenOrderGoodsListResponse extends BaseResponse {
    private List<GoodsValue> rows;

    public List<GoodsValue> getRows() {
        return rows;
    }

    public void setRows(List<GoodsValue> rows) {
        this.rows = rows;
    }
}

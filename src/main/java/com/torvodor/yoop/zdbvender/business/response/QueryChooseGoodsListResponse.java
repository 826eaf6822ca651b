/*
 * Wraps a list of GoodsValue entries as rows on BaseResponse, stored and returned by reference,
 * null until set.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;

import java.util.List;

public class QueryChooseGoodsListResponse extends BaseResponse {

    private List<GoodsValue> rows;

    public List<GoodsValue> getRows() {
        return rows;
    }

    public void setRows(List<GoodsValue> rows) {
        this.rows = rows;
    }
}

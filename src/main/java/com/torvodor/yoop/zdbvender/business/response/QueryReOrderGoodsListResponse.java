/*
 * Extends BaseResponse with a list of ReOrderGoodsBean rows, kept and returned by reference and
 * null until set.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.response.bean.ReOrderGoodsBean;

import java.util.List;

public class QueryReOrderGoodsListResponse extends BaseResponse {
    private List<ReOrderGoodsBean> rows;

    public List<ReOrderGoodsBean> getRows() {
        return rows;
    }

    public void setRows(List<ReOrderGoodsBean> rows) {
        this.rows = rows;
    }


}

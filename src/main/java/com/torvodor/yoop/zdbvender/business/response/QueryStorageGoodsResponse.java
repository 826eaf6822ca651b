/*
 * Holds one list of rows declared as QueryCabinGoodsResponse.CabinGoodsDto, exchanged through
 * getRows and setRows typed as a plain List.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryStorageGoodsResponse extends BaseResponse {
    private List<QueryCabinGoodsResponse.CabinGoodsDto> rows;

    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }
}

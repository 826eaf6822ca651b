/*
 * Holds car-sale order goods as CarCabinGoodsDto rows in the field result, exposed by reference
 * through raw-List getRows and setRows.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryCarSaleOrderGoodsResponse extends BaseResponse {
    private List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto> result;

    public List getRows() {
        return result;
    }

    public void setRows(List rows) {
        this.result = rows;
    }
}

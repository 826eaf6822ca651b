/*
 * Callbacks receiving either the list of stock entries or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;

import java.util.List;

public interface StockView {
    void onStockSuccess(List<QueryStockResponse.Stock> beans);

    void onStockFild(String msg);

}

/*
 * Declares the view callback that shows a selection window listing the given stock entries.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.view;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;

import java.util.List;

public interface IShowSelectStockWindow extends BaseView {
  void showSelectStockWindow(List<QueryStockResponse.Stock> stockList);
}

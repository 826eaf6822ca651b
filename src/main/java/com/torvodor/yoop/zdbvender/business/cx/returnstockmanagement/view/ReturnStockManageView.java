/*
 * Callbacks the return-stock list screen implements: query results with a last-page flag, popup
 * display by type number, and picked date ranges or order states.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrdersResponse;

import java.util.List;

public interface ReturnStockManageView extends BaseView {

    void onQuerySuccess(List<CXOrdersResponse.CXOnGoodsBean> cxOnGoodsBeenList, boolean isLastPage);

    void showPopupWindow(int type);

    void selectDateCallback(String sDate, String eDate);

    void selectStateCallback(int orderState);
}

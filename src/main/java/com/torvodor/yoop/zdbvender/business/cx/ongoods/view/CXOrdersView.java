/*
 * Callbacks the orders screen offers its presenter: date and state picks, query results with a
 * last-page flag, and popup display.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.view;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrdersResponse;

import java.util.List;

public interface CXOrdersView extends BaseView {
    void selectDateCallback(String sDate, String eDate);

    void selectStateCallback(int orderState);

    /**
     * 查询成功
     */
    void onQuerySuccess(@NonNull List<CXOrdersResponse.CXOnGoodsBean> orderBeanList, boolean isLastPage);

    /**
     * In CXOrdersActivity, index 0 to 3 opens the date, goods, sheet-number and state popups.
     */
    void showPopupWindow(int index);
}

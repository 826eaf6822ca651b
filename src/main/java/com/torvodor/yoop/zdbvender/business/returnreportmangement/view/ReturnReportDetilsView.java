/*
 * Declares what the return-report details screen offers a presenter: totals, the order data with
 * its adapter, visibility of contact rows, the bottom controls, a stock list, a title and an empty
 * state.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter.ReturnOrderDetailsAdapter;

import java.util.List;

public interface ReturnReportDetilsView extends BaseView {

    /**
     * Both totals are passed as strings, ready to display as given.
     */
    void caculSumAndAmount(String sum, String amount);

    void refreshData(ReturnOrderDetailsBean returnOrderDetailsBean);

    void juddgeAddGoodsAndPrint(boolean canEditOrder);

    void sendBoastReciverToReflush();

    void showUI(ReturnOrderDetailsBean returnOrderDetailsBean,
                ReturnOrderDetailsAdapter adapter);

    void showMannger(boolean txtIsvisible);

    void showManagerMoblie(boolean txtIsvisible);

    void showQQ(boolean txtIsvisible);

    void showNote(boolean txtIsvisible);

    void showNoData();

    /**
     * The order status and the check flag are passed together so one call can set up the bottom
     * controls.
     */
    void setBottom(int status, boolean isCheck);

    void showStockList(List<QueryStockResponse.Stock> s);

    void showTitle(String title);

}

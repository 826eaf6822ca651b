/*
 * Declares the operations of the return-stock screen's presenter. These cover loading stock,
 * goods, order lists and order details, committing an order, cancelling outstanding requests and
 * printing. It extends BasePresenter.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.base.BasePresenter;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;

import java.util.List;

public interface ReturnStockManagePresenter extends BasePresenter {

    void queryStockList(int customerId);

    /**
     * The goods query takes a customer id, a reason id, a sales mode and a string of history ids.
     */
    void queryGoodsList(int customerId, int reasonId, int salesMode, String bizHisIds);


    /**
     * pageNo and pageSize page the order list; state, keyWord, sheetid and the date strings
     * narrow the results.
     */
    void queryOrderList(int pageNo,
                        int pageSize,
                        int state,
                        String keyWord,
                        long sheetid,
                        String sDate,
                        String eDate);

    /**
     * A commit takes a free-text remark, an inner order id as a string and the cart stock id.
     */
    void commit(String remark,
                String innerOrderId,
                int cartstockId);

    void queryOrderDetails(long orderId);

    void cancelRequest();

    /**
     * Printing needs the calling Activity, a BillBean header, the list of ClearAnceBean lines and
     * an int print mode.
     */
    void print(Activity activity, BillBean billBean, List<ClearAnceBean> clearAnceBeans, int printSalesBillMode);
}

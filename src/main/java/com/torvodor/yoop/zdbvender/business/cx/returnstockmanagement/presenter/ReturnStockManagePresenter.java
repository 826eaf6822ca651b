package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.base.BasePresenter;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;

import java.util.List;

/**
 * Presenter contract for the return-stock screens: querying stock, goods and orders, submitting,
 * and printing.
 */
public interface ReturnStockManagePresenter extends BasePresenter {

    void queryStockList(int customerId);

    void queryGoodsList(int customerId, int reasonId, int salesMode, String bizHisIds);


    /**
     * start and limit page the order list, and updateTime and the create-time strings narrow the
     * results.
     */
    void queryOrderList(int status,
                        int customerId,
                        int start,
                        int limit,
                        long updateTime,
                        String startCreateTime,
                        String endCreateTime);

    /**
     * innerOrderId identifies the order being submitted, so a retry of the same order can be
     * recognised.
     */
    void commit(String remark,
                String innerOrderId,
                int cartstockId);

    void queryOrderDetails(long orderId);

    /**
     * Should be called when the view goes away so that callbacks still pending do not reach it.
     */
    void cancelRequest();

    void print(Activity activity, BillBean billBean, List<ClearAnceBean> clearAnceBeans, int printSalesBillMode);
}

/*
 * Runs a filtered search of cached orders through PendingOrderModel and forwards the list to
 * PendingOrderView; the model answers on the calling thread, so the view is updated before
 * searchOrderList returns.
 */
package com.torvodor.yoop.zdbvender.business.pendingsheet.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.pendingsheet.model.PendingOrderModel;
import com.torvodor.yoop.zdbvender.business.pendingsheet.view.PendingOrderView;

import java.util.List;

public class PendingOrderPresenter {

    private PendingOrderModel orderModel;
    private PendingOrderView orderView;

    public PendingOrderPresenter(PendingOrderView pendingOrderView, Context context) {
        this.orderView = pendingOrderView;
        this.orderModel = new PendingOrderModel(context);
    }

    public void searchOrderList(int opttype, long clid, String bdate, String edate, int isupdate, String outletname) {
        orderModel.getOrderList(opttype, clid, bdate, edate, isupdate, outletname, new PendingOrderModel.PendingOrderModelCallBack() {
            @Override
            public void callBack(Object object) {
                // The unchecked cast holds because getOrderList passes its List<OrderCacheBean>
                // result to this callback.
                List<OrderCacheBean> list_ocb = (List<OrderCacheBean>) object;
                orderView.showPendoingOrderList(list_ocb);
            }
        });
    }
}

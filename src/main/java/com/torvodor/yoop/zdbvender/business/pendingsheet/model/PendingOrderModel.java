/*
 * Loads cached orders for the logged-in user's eid and userId, narrowed by the given filters, and
 * hands them synchronously to a callback.
 */
package com.torvodor.yoop.zdbvender.business.pendingsheet.model;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.util.List;

public class PendingOrderModel {

    private OrderCacheHelper orderCacheHelper;
    /**
     * Holds the latest query result; each getOrderList call replaces it.
     */
    private List<OrderCacheBean> list_ocb;

    public PendingOrderModel(Context context) {
        orderCacheHelper = new OrderCacheHelper(context);
    }

    public void getOrderList(int opttype, long clid, String bdate, String edate, int isupdate, String outletname, PendingOrderModelCallBack orderModelCallBack) {
        list_ocb = orderCacheHelper.getOrderCacheListfromFilter(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), opttype, clid, bdate, edate, isupdate, outletname);
        orderModelCallBack.callBack(list_ocb);
    }

    /**
     * The result arrives as Object, so receivers cast it back to a list of OrderCacheBean.
     */
    public interface PendingOrderModelCallBack {
        void callBack(Object object);
    }
}

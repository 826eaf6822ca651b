/*
 * Receives the filtered cached order list that the presenter loads from the model.
 */
package com.torvodor.yoop.zdbvender.business.pendingsheet.view;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;

import java.util.List;

public interface PendingOrderView {
    void showPendoingOrderList(List<OrderCacheBean> listOrderCache);
}

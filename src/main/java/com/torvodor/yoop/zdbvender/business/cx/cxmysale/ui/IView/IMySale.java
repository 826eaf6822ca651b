/*
 * View callbacks for a sales order list: render fetched orders, or open details for a given
 * carstockid.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView;

import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse;

import java.util.List;

/**
 * 我的销售
 */

public interface IMySale {
    void showOrderList(List<QueryCarsaleOrderResponse.CarsaleOrderDto> result);

    void gotoOrderDetails(int carstockid);
}

/*
 * View callback that receives one sales order's detail response for display.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView;

import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;

/**
 * 销售单单据详情
 */

public interface ISaleDetails {
    void showOrderDerails(QueryCarsaleOrderDetailResponse response);
}

/*
 * Lets the return-report list presenter hand the fetched returned goods to the screen, alongside
 * BaseView's loading and message calls.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.response.QueryRetVisitOrderListResponse;

import java.util.List;

public interface ReturnReportView extends BaseView {
    void showReturnOrderGoodList(List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> returnOrderGoodList);
}

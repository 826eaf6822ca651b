/*
 * Declares, without implementing, the calls a return-order details presenter accepts, taking a
 * long order id, a goods bean list, an int stock id, remark text or a details bean.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.presenter;

import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;

import java.util.List;

public interface ReturnReportDetilsPresenter {

    void reqGoodsListDetils(long returnOrderId);
    void dealwithGoodsData(List<ReturnOrderDetailsGoodsBean> returnOrderListResponse);
    void checkReturnOrder(int stockId);
    void cancelReturnOrder(String remarks);
    void QueryStock();

    void setRequest(ReturnOrderDetailsBean returnOrderDetailsRequest);
    void cancelReq();

}

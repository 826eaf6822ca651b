/*
 * Callback contract through which refreshed order data is pushed to its implementer, either as a
 * visit order details response or as a return order details entity.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;

public interface UpdateDataInterface {
    void updateOrderDataInterface(QueryVisitOrderDetailsResponse Response);
    void updateReturnOrderDataInterface(ReturnOrderDetailsBean entity);
}

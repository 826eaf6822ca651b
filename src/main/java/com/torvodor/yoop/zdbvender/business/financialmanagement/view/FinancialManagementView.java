/*
 * Callback contract for a financial-management screen, receiving either a result object or a
 * failure message.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.view;

/**
 * 财务管理
 **/
public interface FinancialManagementView {
    void onSuccess(Object object);
    void onFail(String failMessage);
}

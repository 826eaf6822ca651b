/*
 * Callback through which a dispatch slip create reports success, or failure with an error message.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view;

public interface DispatchSlipCreateView {
    void onSuccess();
    void onFail(String error);
}

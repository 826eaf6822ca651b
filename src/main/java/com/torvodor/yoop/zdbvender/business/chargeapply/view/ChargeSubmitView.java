/*
 * Submit outcome callbacks: success carries nothing, failure a message.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.view;

/**
 * 费用列表提交
 */
public interface ChargeSubmitView {
    void onSubmitSuccess();
    void onSubmitFail(String msg);
}

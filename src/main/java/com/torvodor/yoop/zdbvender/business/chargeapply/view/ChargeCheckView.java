/*
 * Callbacks for a check request: a long on success, a message on failure.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.view;

public interface ChargeCheckView {
    void onCheckSuccess(long msg);
    void onCheckFail(String msg);
}

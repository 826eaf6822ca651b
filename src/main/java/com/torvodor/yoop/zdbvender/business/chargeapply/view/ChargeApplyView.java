/*
 * Callbacks for an apply request: a long on success, a message on failure.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.view;

public interface ChargeApplyView {
    void onApplySuccess(long msg);
    void onApplyFail(String msg);
}

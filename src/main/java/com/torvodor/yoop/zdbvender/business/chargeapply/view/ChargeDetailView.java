/*
 * Callbacks that deliver one loaded ChargeDetailBean, or a message when loading fails.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.view;

import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeDetailBean;

public interface ChargeDetailView {
    void loadDetailFail(String msg);
    void loadDetailSuccess(ChargeDetailBean mDetailList);
}

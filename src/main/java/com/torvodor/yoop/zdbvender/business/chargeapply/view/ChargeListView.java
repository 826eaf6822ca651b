/*
 * Callbacks that deliver a loaded list of ChargeItemBean rows, or a message when loading fails.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.view;

import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeItemBean;

import java.util.List;

public interface ChargeListView {
    void loadChargeListFail(String msg);
    void loadChargeListSuccess(List<ChargeItemBean> mChargeList);
}

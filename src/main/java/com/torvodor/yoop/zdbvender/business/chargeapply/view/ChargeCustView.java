/*
 * Callbacks that deliver a loaded list of CustBean customers, or a message when loading fails.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.view;

import com.torvodor.yoop.zdbvender.business.chargeapply.bean.CustBean;

import java.util.List;

public interface ChargeCustView {
    void onCustSuccess(List<CustBean> mCustList);
    void onCustFail(String msg);
}

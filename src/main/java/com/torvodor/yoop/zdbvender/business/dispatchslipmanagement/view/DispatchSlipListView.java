/*
 * Callback for loading dispatch slips: success receives the list of beans, and failure receives an
 * error message.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view;

import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;

import java.util.List;

public interface DispatchSlipListView  {
    void onSuccess(List<DispatchSlipBean> dispatchSlipBeans);
    void onFail(String error);
}

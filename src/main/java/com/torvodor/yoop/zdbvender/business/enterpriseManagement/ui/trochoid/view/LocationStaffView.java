/*
 * Receives from TrackPresenter either the staff location list or a failure message; the presenter
 * never calls onShow.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.view;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;

import java.util.List;

public interface LocationStaffView {
    void onSuccess(List<EmployeeLocationBean> result);
    void onFailure(String msg);
    void onShow(String msg);
}

/*
 * Receives from TrackPresenter the location management result or a failure text; the presenter
 * never calls onShow.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.view;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;

public interface SalesManTrackView {
    void onSuccess(LocationMgrBean result);
    void onFailure(String msg);
    void onShow(String msg);
}

/*
 * Contract for the return list screen: paged list queries filtered by store, dates, customer and
 * status, plus cancelling requests.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.presenter;

public interface ReturnReportPresenter {

    void reqReturnReportList(long storeId, String beginTime, String endTime, long customerId, String orderBy, String psInfo, int status, int pageSize, int pageIndex);

    /**
     * 网络请求取消
     */
    public void cancelReq();
}

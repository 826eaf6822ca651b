/*
 * Drives the return-report list screen. reqReturnReportList fills one reused request with the
 * session user's eid and user id plus the caller's filters and paging, turns on the view's loading
 * indicator, and passes the request to ReturnReportModel. The model answers through a callback
 * that always turns the indicator off, then either gives the result list to the view or shows a
 * message. cancelReq lets the view stop the model's pending work.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.presenter;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryRetVisitOrderListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryRetVisitOrderListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.model.ReturnReportModel;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportView;

import java.util.List;

public class ReturnReportPresenterImpl implements ReturnReportPresenter {


    private ReturnReportView returnReportView;
    /**
     * Holds the list from the last successful response. It stays null until a success arrives and
     * is replaced, not appended to, on each later success.
     */
    private List<QueryRetVisitOrderListResponse.RetOrderGoodsDto> returnList = null;
    private ReturnReportModel returnReportModel = new ReturnReportModel();
    /**
     * One request object is reused across calls, so each call overwrites its fields instead of
     * building a new request.
     */
    private QueryRetVisitOrderListRequest queryRetVisitOrderListRequest = new QueryRetVisitOrderListRequest();

    public ReturnReportPresenterImpl(ReturnReportView returnReportView) {
        this.returnReportView = returnReportView;
    }



    @Override
    public void reqReturnReportList(long storeId, String storeName, String filter, long sheetId, String starDate, String endDate, int status, int pageNo, int pageSize) {

        if(queryRetVisitOrderListRequest == null){
            queryRetVisitOrderListRequest = new QueryRetVisitOrderListRequest();
        }
        // Identity is read from the session on every call, so each request carries whichever user
        // is logged in at that moment.
        queryRetVisitOrderListRequest.setEid(Session.instance().getUser().getEid());
        queryRetVisitOrderListRequest.setUserId(Session.instance().getUser().getUserId());
        queryRetVisitOrderListRequest.setStoreId(storeId);
        queryRetVisitOrderListRequest.setStoreName(storeName);
        queryRetVisitOrderListRequest.setFilter(filter);
        queryRetVisitOrderListRequest.setSheetId(sheetId);
        queryRetVisitOrderListRequest.setStarDate(starDate);
        queryRetVisitOrderListRequest.setEndDate(endDate);
        queryRetVisitOrderListRequest.setStatus(status);
        queryRetVisitOrderListRequest.setPageNo(pageNo);
        queryRetVisitOrderListRequest.setPageSize(pageSize);
        // The indicator is shown before the model call, and both callback branches below hide it
        // again, so it is cleared whether the server replies or the call fails.
        returnReportView.showLoadingProgress(true);
        returnReportModel.querryReturnReportList(queryRetVisitOrderListRequest, new ReturnReportModel.QuerryReturnReportCallBack() {
            @Override
            public void callback(@NonNull BaseNewResponse<List<QueryRetVisitOrderListResponse.RetOrderGoodsDto>> response) {
                returnReportView.showLoadingProgress(false);
                // A reply that arrives but reports failure shows the server's message and leaves
                // the list on screen unchanged.
                if (response.isSuccess()) {
                    returnList = response.getResult();
                    returnReportView.showReturnOrderGoodList(returnList);
                } else {
                    returnReportView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String resultMsg) {
                returnReportView.showLoadingProgress(false);
                returnReportView.showMessage(resultMsg);
            }
        });
    }


    @Override
    public void cancelReq() {
        if (returnReportModel != null) {
            returnReportModel.cancel();
        }
    }
}

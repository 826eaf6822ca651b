/*
 * Sends the order-list search built from a QueryCarsaleOrderRequest to the carsale list endpoint
 * and hands the returned orders to the IMySale view. A progress dialog is shown before the
 * asynchronous call is queued and is closed in both the response and the failure callback.
 * Transport failures surface as a toast built from the throwable.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.model;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.IMySale;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySaleModel {

    public MySaleModel() {

    }

    /**
     * 订单列表搜索条件选择
     */
    public void doSearch(final Activity activity, final IMySale iMySale, QueryCarsaleOrderRequest request){

        // A new service proxy is created from the default Retrofit instance on every search.
        CXOrderService cxOrderService = NetworkUtil.getDefaultRetrofitInstance().create(CXOrderService.class);
        // Arguments are positional, so their order must match queryCarsaleOrder: the request's
        // store id and store name fill the custid and custname fields, and getPageNo is sent as
        // pageNum.
        Call<BaseNewResponse<List<QueryCarsaleOrderResponse.CarsaleOrderDto>>> call
                = cxOrderService.queryCarsaleOrder(request.getStoreId(),request.getSheetId(),request.getStoreName(),
                request.getFilter(),request.getCarstockid(),request.getStatus(),request.getStartDate(),request.getEndDate(),request.getPageNo(),
                request.getPageSize(),request.getPayflag(),request.getUsername());
        // Showing the dialog only after the call is built means both callbacks below are
        // responsible for closing it.
        Base.getInstance().showProgressDialog(activity);
        call.enqueue(new Callback<BaseNewResponse<List<QueryCarsaleOrderResponse.CarsaleOrderDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryCarsaleOrderResponse.CarsaleOrderDto>>> call, Response<BaseNewResponse<List<QueryCarsaleOrderResponse.CarsaleOrderDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // Only an HTTP success reaches the view; any other status just closes the dialog
                // and passes nothing on.
                if (response.isSuccessful()){
                    iMySale.showOrderList(response.body().getResult());

                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryCarsaleOrderResponse.CarsaleOrderDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(activity, NetworkUtil.getHttpExceptionMessage(t),2000);
            }
        });

    }
}

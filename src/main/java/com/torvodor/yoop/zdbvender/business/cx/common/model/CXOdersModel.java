/*
 * Requests a page of orders and reports the outcome through QueryOrderListCallback. The filters
 * are a date range, filter text, flag, type, car stock id, page number, page size and sheet id.
 * Success here means a 2xx status with a body whose result list is non-null; the body's success
 * flag is not consulted. A missing body falls back to a fixed message, so fail gets text even
 * then. The pending call is kept for cancel.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.base.BaseModel;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CXOdersModel<T> implements BaseModel<T> {

    private Call<BaseNewResponse<List<CXOrdersResponse.CXOnGoodsBean>>> mQueryCXOrderResponseCall;


    public void queryCXOrderList(CXOrdersRequest request, final QueryOrderListCallback queryOrderListCallback) {
        new Gson().toJson(request);
        // Arguments are positional, so their order must match the parameter order of
        // CommonService.queryCXOrderList.
        mQueryCXOrderResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryCXOrderList(
                request.getStarDate(), request.getEndDate(), request.getFilter(),
                request.getFlag(),
                request.getType(),
                request.getCarstockid(),
                request.getPageNo(),
                request.getPageSize(),
                request.getSheetId());
        mQueryCXOrderResponseCall.enqueue(new Callback<BaseNewResponse<List<CXOrdersResponse.CXOnGoodsBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CXOrdersResponse.CXOnGoodsBean>>> call, Response<BaseNewResponse<List<CXOrdersResponse.CXOnGoodsBean>>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResult() != null) {
                        // Hands over the whole response wrapper, not only the list.
                        queryOrderListCallback.callback(response.body());
                    } else {
                        // Reached when the body or its result is null: a null body yields the
                        // fixed text, otherwise the server's message is used.
                        queryOrderListCallback.fail(response.body() == null ? "未知错误" : response.body().getRetMsg());
                    }
                } else {
                    // The same fixed text covers a non-2xx response that has no error body.
                    queryOrderListCallback.fail(response.errorBody() == null ? "未知错误" : response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CXOrdersResponse.CXOnGoodsBean>>> call, Throwable t) {
                queryOrderListCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    @Override
    public void cancel() {
        // Retrofit then reports the call through onFailure, so fail still fires.
        if (mQueryCXOrderResponseCall != null) {
            mQueryCXOrderResponseCall.cancel();
        }
    }

    public interface QueryOrderListCallback {
        void callback(@NonNull BaseNewResponse<List<CXOrdersResponse.CXOnGoodsBean>> response);

        void fail(String msg);
    }
}

/*
 * Sends the return-order requests through Retrofit using returnorderService: the list, details,
 * cancel, submit (check) and warehouse stock queries. Each method builds its parameters from the
 * request, stores the new Call in a field, enqueues it, and reports the outcome to its callback's
 * success or fail, using the body's message, the HTTP message or the text from NetworkUtil.
 * Because each field keeps only the latest call of its kind, cancel() can stop only those. The
 * submit call also manages Constant.CURRENT_TIME, which is part of its repeat-request token.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.model;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.base.BaseModel;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.CancelVRetSaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.CheckRetVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryRetVisitOrderDetailsRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryRetVisitOrderListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryRetVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryRetVisitOrderListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 退货报告Data层功能实现类
 */

public class ReturnReportModel<T> implements BaseModel<T> {
    /**
     * Each field keeps only the most recent call of its kind, so a second request replaces the
     * reference and cancel() reaches only the newer call.
     */
    private Call<BaseNewResponse<List<QueryRetVisitOrderListResponse.RetOrderGoodsDto>>> QueryRetVisitOrderListResponseCall; //退货订单列表
    private Call<BaseNewResponse<QueryRetVisitOrderDetailsResponse>> queryRetVisitOrderDetailsResponseCall; //退货订单详情
    private Call<BaseNewResponse> cancelReturnOrderCall; //退货订单取消
    private Call<BaseNewResponse> checkReturnOrderCall;//提交退货订单
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> queryStockResponseCall; //获取仓库信息

    /**
     * 获取退货订单列表实现方法
     *
     * @param request
     * @param callBack
     */
    public void querryReturnReportList(QueryRetVisitOrderListRequest request, final QuerryReturnReportCallBack callBack) {
        // The request object is flattened into a map, which the service sends as form fields
        // through @FieldMap.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // A service proxy is created from the default Retrofit instance on every request.
        QueryRetVisitOrderListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryRetVisitOrderList(objectMap);
        QueryRetVisitOrderListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryRetVisitOrderListResponse.RetOrderGoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryRetVisitOrderListResponse.RetOrderGoodsDto>>> call, Response<BaseNewResponse<List<QueryRetVisitOrderListResponse.RetOrderGoodsDto>>> response) {
                // Responses that are not successful, or that have an empty body, are reported
                // through fail with the HTTP message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.isSuccessful()) {
                        callBack.callback(response.body());
                    } else {
                        callBack.fail(response.errorBody().toString());
                    }
                } else {
                    callBack.fail(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryRetVisitOrderListResponse.RetOrderGoodsDto>>> call, Throwable t) {
                // Transport errors come here, and so does a call stopped by cancel(): Retrofit
                // reports a cancelled enqueued call through onFailure, so fail still runs.
                callBack.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });

    }

    /**
     * 获取退货订单详情
     *
     * @param request
     * @param httpDataInterface
     */
    public void querryRetVisitOrderDetails(QueryRetVisitOrderDetailsRequest request, final HttpDataInterface<BaseNewResponse<QueryRetVisitOrderDetailsResponse>> httpDataInterface) {
        // With a null request nothing is sent and neither callback is called, so a caller waiting
        // on one is never told. The same holds for the cancel, check and stock methods.
        if (request != null) {
            Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
            queryRetVisitOrderDetailsResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryRetVisitOrderDetails(objectMap);
            queryRetVisitOrderDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryRetVisitOrderDetailsResponse>>() {

                @Override
                public void onResponse(Call<BaseNewResponse<QueryRetVisitOrderDetailsResponse>> call, Response<BaseNewResponse<QueryRetVisitOrderDetailsResponse>> response) {
                    if (response.isSuccessful()) {
                        // Success needs both an HTTP 2xx status and the body's own isSuccess flag.
                        // Otherwise the message passed to fail is the server's retMsg when there
                        // is a body, or the HTTP message when there is none.
                        if (response.body() != null && response.body().isSuccess()) {
                            httpDataInterface.success(response.body());
                        } else {
                            httpDataInterface.fail(response.body() != null ? response.body().getRetMsg() : response.message());
                        }
                    } else {
                        httpDataInterface.fail(response.message());
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<QueryRetVisitOrderDetailsResponse>> call, Throwable t) {
                    httpDataInterface.fail(NetworkUtil.getHttpExceptionMessage(t));
                }
            });
        }
    }

    /**
     * 取消退货订单
     *
     * @param req_token
     * @param request
     * @param httpDataInterface
     */
    public void cancelReturnOrder(String req_token, CancelVRetSaleOrderRequest request, final HttpDataInterface<BaseNewResponse> httpDataInterface) {
        if (request != null) {
            // Only the request's sheet id is sent, as the form field "sheetid", and the token goes
            // in the query string as repeat_req_token.
            cancelReturnOrderCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).cancelReturnOrder(req_token, request.getSheetId());
            cancelReturnOrderCall.enqueue(new Callback<BaseNewResponse>() {
                @Override
                public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                    // Any 2xx response with a body counts as success here, even when the body's
                    // own success flag is false, so checking that flag is left to the caller.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            httpDataInterface.success(response.body());
                        } else {
                            httpDataInterface.fail(response.message());
                        }
                    } else {
                        httpDataInterface.fail(response.message());
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                    httpDataInterface.fail(NetworkUtil.getHttpExceptionMessage(t));
                }
            });
        }
    }

    /**
     * 提交退货订单
     *
     * @param request
     * @param httpDataInterface
     */
    public void checkReturnOrder(CheckRetVisitOrderRequest request, final HttpDataInterface<BaseNewResponse> httpDataInterface) {
        if (request != null) {
            // The repeat_req_token is Constant.IMEI followed by Constant.CURRENT_TIME. It stays
            // the same on each new attempt until CURRENT_TIME is refreshed below.
            checkReturnOrderCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).checkReturnOrder(Constant.IMEI + Constant.CURRENT_TIME, request);
            checkReturnOrderCall.enqueue(new Callback<BaseNewResponse>() {
                @Override
                public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            httpDataInterface.success(response.body());
                        } else {
                            // After a business failure the token is renewed so the next submission
                            // carries a new one. The exception is REPEAT_SUBMIT_ERROR, where the
                            // current token is kept.
                            if (!response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            httpDataInterface.fail(response.body().getRetMsg());
                        }
                    } else {
                        // An HTTP error also renews the token. A transport failure in onFailure
                        // does not, so trying again after a timeout sends the same token.
                        httpDataInterface.fail(response.errorBody().toString());
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                    httpDataInterface.fail(NetworkUtil.getHttpExceptionMessage(t));
                }
            });
        }
    }

    /**
     * 获取仓库信息
     *
     * @param httpDataInterface
     */
    public void queryStockMsg(QueryStockRequest request, final HttpDataInterface<BaseNewResponse<List<QueryStockResponse.Stock>>> httpDataInterface) {
        if (request != null) {
            new Gson().toJson(request);
            // Only the request's type is sent; the status field is always 0.
            queryStockResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryStockMsg(request.getType(), 0);
            queryStockResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockResponse.Stock>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Response<BaseNewResponse<List<QueryStockResponse.Stock>>> response) {
                    if (response.isSuccessful()) {
                        // A 2xx body is passed on without checking its success flag, as in
                        // cancelReturnOrder.
                        httpDataInterface.success(response.body());
                    } else {
                        httpDataInterface.fail(response.errorBody().toString());
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Throwable t) {
                    httpDataInterface.fail(NetworkUtil.getHttpExceptionMessage(t));
                }
            });
        }
    }

    /**
     * 取消请求
     */
    @Override
    public void cancel() {
        // Each stored call is cancelled if one exists. Calls still in flight then report to their
        // callbacks' fail through onFailure.
        if (QueryRetVisitOrderListResponseCall != null) {
            QueryRetVisitOrderListResponseCall.cancel();
        }
        if (queryRetVisitOrderDetailsResponseCall != null) {
            queryRetVisitOrderDetailsResponseCall.cancel();
        }
        if (cancelReturnOrderCall != null) {
            cancelReturnOrderCall.cancel();
        }
        if (checkReturnOrderCall != null) {
            checkReturnOrderCall.cancel();
        }
        if (queryStockResponseCall != null) {
            queryStockResponseCall.cancel();
        }
    }

    /**
     * model层实现逻辑回调接口
     */
    public interface QuerryReturnReportCallBack {

        /**
         * querryReturnReportList calls this only after it has checked that the body is not null,
         * as the annotation promises.
         */
        void callback(@NonNull BaseNewResponse<List<QueryRetVisitOrderListResponse.RetOrderGoodsDto>> body);

        void fail(String message);
    }
}

/*
 * Runs the return-stock network calls through ReturnStockmanagementService and reports each
 * outcome to a callback interface. Both queryGoodsList overloads share one response type and one
 * handling path and store their call in the same field. creatRetuenStockOrder keeps its own call
 * and also updates Constant.CURRENT_TIME on some failures. In every handler a successful HTTP
 * status with a successful body yields callback(result), and a body failure yields fail(retMsg). A
 * non-2xx status yields fail on the error body, and a transport error yields fail with the
 * NetworkUtil message.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseModel;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnStockManageModel implements BaseModel {

    /**
     * Both query overloads write this field, so a new query replaces the previous reference.
     * cancel() can then reach only the most recent goods-list call.
     */
    private Call<BaseNewResponse<QueryClearanceGoodsListResponse>> mGoodsListResponseCall = null;
    /**
     * Holds the order-submit call. cancel() never touches it, so a submit keeps running after
     * cancel.
     */
    private Call<BaseNewResponse<CommitSuccessResponse>> mCreatResponseCall = null;

    /**
     * Sends the car stock id and the reason string to the customer-return endpoint. The result is
     * delivered through the same QueryCallback as the other overload.
     */
    public void queryGoodsList(QueryBackGoodsRequest request, QueryCallback callback) {
        mGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ReturnStockmanagementService.class).queryCustomerReturnStockGoodsList(request.getCarstockid(), request.getReasonidstr());
        mGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<QueryClearanceGoodsListResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryClearanceGoodsListResponse>> call, Response<BaseNewResponse<QueryClearanceGoodsListResponse>> response) {
                if (response.isSuccessful()) {
                    // A successful HTTP status leads here; the body's own success flag decides
                    // between callback and fail.
                    if (response.body().isSuccess()) {
                        callback.callback(response.body().getResult());
                    } else {
                        callback.fail(response.body().getRetMsg());
                    }
                } else {
                    callback.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryClearanceGoodsListResponse>> call, Throwable t) {
                callback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Same handling as the overload above, but only the car stock id goes to the clearance-goods
     * endpoint.
     */
    public void queryGoodsList(QueryClearanceGoodsListRequest request, QueryCallback callback) {
        mGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ReturnStockmanagementService.class).queryReturnStockGoodsList(request.getCarstockid());
        mGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<QueryClearanceGoodsListResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryClearanceGoodsListResponse>> call, Response<BaseNewResponse<QueryClearanceGoodsListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        callback.callback(response.body().getResult());
                    } else {
                        callback.fail(response.body().getRetMsg());
                    }
                } else {
                    callback.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryClearanceGoodsListResponse>> call, Throwable t) {
                callback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * reqtoken travels as the repeat_req_token URL query parameter, while the request object
     * becomes the POST body.
     */
    public void creatRetuenStockOrder(String reqtoken, CreateClearanceRequest request, SubmitCallback callback) {
        mCreatResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ReturnStockmanagementService.class).creatReturnStockOrder(reqtoken, request);
        mCreatResponseCall.enqueue(new Callback<BaseNewResponse<CommitSuccessResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CommitSuccessResponse>> call, Response<BaseNewResponse<CommitSuccessResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        callback.callback(response.body().getResult());
                    } else {
                        // On a body-level failure, Constant.CURRENT_TIME is reset to the current
                        // millisecond time, unless the return code is "REPEAT_SUBMIT_ERROR". In
                        // that case the existing value is kept. fail runs in either case.
                        if (!response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        callback.fail(response.body().getRetMsg());
                    }

                } else {
                    // A non-2xx HTTP status always refreshes Constant.CURRENT_TIME before fail is
                    // called.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    callback.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CommitSuccessResponse>> call, Throwable t) {
                // A transport failure reports the message but leaves Constant.CURRENT_TIME
                // unchanged, unlike the two failure paths in onResponse.
                callback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Cancels only the goods-list call held in mGoodsListResponseCall. It does nothing if no query
     * has been started yet.
     */
    @Override
    public void cancel() {
        if (mGoodsListResponseCall != null) {
            mGoodsListResponseCall.cancel();
        }
    }

    /**
     * Receives query results. Each branch of the handlers above calls exactly one of these
     * methods.
     */
    public interface QueryCallback {

        void callback(QueryClearanceGoodsListResponse queryClearanceGoodsListResponse);

        void fail(String errorInfo);

    }

    /**
     * Receives the outcome of an order submit: callback gets the unwrapped CommitSuccessResponse,
     * and fail gets a message string.
     */
    public interface SubmitCallback {

        void callback(CommitSuccessResponse commitSuccessResponse);

        void fail(String errorInfo);

    }

}

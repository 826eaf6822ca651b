/*
 * Wraps the Retrofit calls for the goods-loading screens: goods lists, goods categories,
 * storage-order submission and replenishment submission. Each public method builds a service from
 * NetworkUtil's default Retrofit instance, starts an asynchronous call and reports to a callback
 * interface declared at the end of the class. A 2xx response passes the decoded body to callback.
 * A non-2xx response passes the error body's text to fail, and a transport failure passes
 * NetworkUtil's message for the throwable to fail. The latest call of each kind is kept in a field
 * so that cancel can stop the goods-list and category requests.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseModel;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommonService;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsCatgoriesRequest;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsCatgoriesResponse;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.CreateReplenishmentRequestBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CXOnGoodsModel<T> implements BaseModel<T> {
    /**
     * Shared by queryCXGoodsList and queryCCGoodsList, so starting one replaces the other's
     * handle, and cancel reaches only the most recently started goods-list call.
     */
    private Call<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>> mOnGoodsResponseCall;
    private Call<BaseNewResponse<List<QueryGoodsCatgoriesResponse.CategoriesBean>>> mGoodsCResponseCall;
    /**
     * Set by submitOrder; cancel does not use this field or submitReplenishmentOrderCall.
     */
    private Call<BaseNewResponse<CommitSuccessResponse>> mCommitSuccessResponseCall;
    private Call<BaseNewResponse<Long>> submitReplenishmentOrderCall;

    /**
     * Posts to the paged storagegoods endpoint with the request's filter, category, car stock id,
     * page number and page size; outstockid and getUrl are not read here.
     */
    public void queryCXGoodsList(CXOnGoodsRequest queryContent, final QueryCallback queryCallback) {
        mOnGoodsResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CXOnGoodsService.class)
                .queryWarehouseGoodsList(queryContent.getFilter(), queryContent.getCatId(),
                        queryContent.getCarstockid(), queryContent.getPageNo(), queryContent.getPageSize());
        mOnGoodsResponseCall.enqueue(new Callback<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>> call, Response<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>> response) {
                // Only the HTTP status is checked, so the body is passed on as decoded, whatever
                // it holds.
                if (response.isSuccessful())
                    queryCallback.callback(response.body());
                else
                    queryCallback.fail(response.errorBody().toString());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>> call, Throwable t) {
                // Retrofit also ends here when the call is cancelled, so fail can still be
                // reported after cancel.
                queryCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }


    /**
     * The three-argument overload posts to cabingoods without paging, so the request's page number
     * and page size are ignored.
     */
    public void queryCCGoodsList(QueryCabinGoodsRequest queryContent, final QueryCallback queryCallback) {
        mOnGoodsResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CXOnGoodsService.class)
                .queryWarehouseGoodsList(queryContent.getFilter(), queryContent.getCatId(),
                        queryContent.getCarstockid());
        mOnGoodsResponseCall.enqueue(new Callback<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>> call, Response<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>> response) {
                if (response.isSuccessful())
                    queryCallback.callback(response.body());
                else
                    queryCallback.fail(response.errorBody().toString());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>> call, Throwable t) {
                queryCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }


    /**
     * The whole category request object is sent through CommonService; the result arrives as a
     * list of CategoriesBean wrapped in BaseNewResponse.
     */
    public void queryCXOnGoodsCategories(QueryGoodsCatgoriesRequest catgoriesRequest, final QueryCategoriesCallback categoriesCallback) {
        mGoodsCResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CommonService.class)
                .queryGoodsCategries(catgoriesRequest);
        mGoodsCResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryGoodsCatgoriesResponse.CategoriesBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryGoodsCatgoriesResponse.CategoriesBean>>> call, Response<BaseNewResponse<List<QueryGoodsCatgoriesResponse.CategoriesBean>>> response) {
                if (response.isSuccessful())
                    categoriesCallback.callback(response.body());
                else
                    categoriesCallback.fail(response.errorBody().toString());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryGoodsCatgoriesResponse.CategoriesBean>>> call, Throwable t) {
                categoriesCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * The token goes into the repeat_req_token query parameter, and orderRequest is sent as the
     * request body.
     */
    public void submitOrder(String token, CreateStorageOrderRequest orderRequest, final SubmitCallback submitCallback) {
        mCommitSuccessResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CXOnGoodsService.class)
                .submitOrder(token, orderRequest);
        mCommitSuccessResponseCall.enqueue(new Callback<BaseNewResponse<CommitSuccessResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CommitSuccessResponse>> call, Response<BaseNewResponse<CommitSuccessResponse>> response) {
                if (response.isSuccessful())
                    submitCallback.callback(response.body());
                else
                    submitCallback.fail(response.errorBody().toString());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CommitSuccessResponse>> call, Throwable t) {
                submitCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }



    /**
     * On success the callback receives a BaseNewResponse carrying a Long, as the service declares
     * for cartsale/ask/add.
     */
    public void submitReplenishmentOrder(CreateReplenishmentRequestBean orderRequest, final SubmitReplishmentCallback submitCallback) {
        submitReplenishmentOrderCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CXOnGoodsService.class)
                .submitReplenishmentOrder(orderRequest);
        submitReplenishmentOrderCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                if (response.isSuccessful())
                    submitCallback.callback(response.body());
                else
                    submitCallback.fail(response.errorBody().toString());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                submitCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Null checks cover a model that was cancelled before any query had started.
     */
    @Override
    public void cancel() {
        if (mGoodsCResponseCall != null)
            mGoodsCResponseCall.cancel();
        if (mOnGoodsResponseCall != null)
            mOnGoodsResponseCall.cancel();
    }


    /**
     * Each callback interface pairs a success method, which takes the decoded body, with fail,
     * which takes a message built from either the error body or the throwable.
     */
    public interface QueryCategoriesCallback {
         void callback(@NonNull BaseNewResponse<List<QueryGoodsCatgoriesResponse.CategoriesBean>> response);

         void fail(String msg);
    }

    public interface QueryCallback {
         void callback(@NonNull BaseNewResponse<List<CXOnGoodsResponse.RowsBean>> response);

         void fail(String msg);
    }

    public interface SubmitCallback {
         void callback(@NonNull BaseNewResponse<CommitSuccessResponse> response);

         void fail(String msg);
    }

    public interface SubmitReplishmentCallback {
         void callback(@NonNull BaseNewResponse<Long> response);

         void fail(String msg);
    }
}

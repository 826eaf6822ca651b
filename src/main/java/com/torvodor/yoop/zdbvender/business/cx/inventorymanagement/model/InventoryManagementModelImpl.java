/*
 * Runs the stock check screen's network calls through Retrofit. Each method builds a call on
 * InventoryManagementService from the default Retrofit instance in NetworkUtil and enqueues it
 * asynchronously. The outcome goes to one of two callback methods: a 2xx HTTP status passes the
 * parsed body on, while a non-2xx status or a transport failure passes a message string to fail.
 * The body's own success flag is not checked here; the caller decides on it.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventoryManagementModelImpl implements InventoryManagementModel{
    /**
     * Holds the most recent list call; each queryGoodsList replaces it.
     */
    private Call<BaseNewResponse<List<QueryStockGoodsListResponse.CarStockGoodsDto>>> mListResponseCall;
    /**
     * Holds the most recent save call; each save replaces it.
     */
    private Call<BaseNewResponse> mResponseCall;

    /**
     * Receives the stock list outcome: the parsed body on an HTTP success, otherwise a message.
     */
    public interface QueryCallback {
        void callback(BaseNewResponse<List<QueryStockGoodsListResponse.CarStockGoodsDto>> response);

        void fail(String msg);
    }

    public interface SaveCallback {
        void success(BaseNewResponse response);

        void fail(String msg);
    }

    @Override
    public void  queryGoodsList(QueryStockGoodsListRequest goodsListRequest, final QueryCallback queryCallback) {
       mListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
               .create(InventoryManagementService.class)
               .queryGoodsList(goodsListRequest.getCarstockid(),goodsListRequest.getQuerykey());
       mListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockGoodsListResponse.CarStockGoodsDto>>>() {
           @Override
           public void onResponse(Call<BaseNewResponse<List<QueryStockGoodsListResponse.CarStockGoodsDto>>> call, Response<BaseNewResponse<List<QueryStockGoodsListResponse.CarStockGoodsDto>>> response) {
               if (response.isSuccessful()){
                    queryCallback.callback(response.body());
               }else{
                   // Non-2xx status: the error body's string form is passed as the message.
                   queryCallback.fail(response.errorBody().toString());
               }
           }

           @Override
           public void onFailure(Call<BaseNewResponse<List<QueryStockGoodsListResponse.CarStockGoodsDto>>> call, Throwable t) {
                // Network or parse failure: NetworkUtil turns the Throwable into a message.
                queryCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
           }
       });
    }

    @Override
    public void save(ModifyStockGoodsRequest mStockGoodsRequest, final SaveCallback saveCallback) {

        mResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(InventoryManagementService.class)
                .save(mStockGoodsRequest);
        mResponseCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                if (response.isSuccessful()){
                    saveCallback.success(response.body());
                }else{
                    saveCallback.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                saveCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
}

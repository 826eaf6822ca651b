/*
 * Runs two Retrofit queries: the warehouse list by type and status, and stock quantities for a set
 * of goods ids in one warehouse. Each hands the raw BaseNewResponse body to its callback on any
 * 2xx status. It checks neither for a null body nor the body's success flag, so callers must do
 * that. Non-2xx statuses and transport errors go to fail. Each call is stored in its own field and
 * overwritten by the next query of the same kind.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonModel {

    /**
     * One field per query kind, so a stock list request and a quantity request can be in flight at
     * once without replacing each other's reference.
     */
    private Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> mStockResponseCall;
    private Call<BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>>> mGoodsStkQtyResponseCall;

    /**
     * 查询仓库
     */
    public void queryStockList(QueryStockRequest stockRequest, final QueryStockListCallback queryStockListCallback) {
        mStockResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryWarehouseList(
                stockRequest.getType(), stockRequest.getStatus());
        mStockResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockResponse.StockBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> call, Response<BaseNewResponse<List<QueryStockResponse.StockBean>>> response) {
                if (response.isSuccessful()) {
                    // The body may be null or carry a failure flag; the callback receives it
                    // unchanged.
                    queryStockListCallback.callback(response.body());
                } else {
                    queryStockListCallback.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> call, Throwable t) {
                queryStockListCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询商品库存
     */
    public void queryStockQty(QueryGoodsStkQtyRequest request, final QueryStockQtyCallback queryStockQtyCallback) {
        // The goods ids and stock id are passed unchanged from the request.
        mGoodsStkQtyResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryStkQty
                (request.getGoodsIds(), request.getStockId());
        mGoodsStkQtyResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>>> call, Response<BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>>> response) {
                if (response.isSuccessful()) {
                    // As with the stock list, the body may be null or carry a failure flag, so
                    // callers must check it.
                    queryStockQtyCallback.callback(response.body());
                } else {
                    queryStockQtyCallback.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>>> call, Throwable t) {
                queryStockQtyCallback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Callbacks run on Retrofit's callback executor, which on Android is the main thread, so
     * implementations may touch views.
     */
    public interface QueryStockListCallback {
        void callback(BaseNewResponse<List<QueryStockResponse.StockBean>> response);

        void fail(String msg);
    }

    public interface QueryStockQtyCallback {
        void callback(BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>> response);

        void fail(String msg);
    }
}

/*
 * Wraps the four cost requests that CostService declares in asynchronous Retrofit calls, and
 * reports each outcome through an OnLoadResultListener. Each method takes the same steps: it gets
 * the Retrofit instance from NetworkUtil, builds a CostService proxy, creates the call and
 * enqueues it. The method therefore returns before the server answers. Any HTTP reply reaches
 * loadSuccess as the raw Response, and the caller checks the body. Failures with no usable reply
 * reach loadFailure as a message string from NetworkUtil.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostDetailsRequest;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostDetailsResponse;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListBean;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListRequest;
import com.torvodor.yoop.zdbvender.business.costmanagement.service.CostService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds no fields, so one instance can run several requests at the same time without them sharing
 * state.
 */
public class CostModel {

    /**
     * 加载费用列表
     *
     * @param costListRequest
     * @param onLoadResultListener
     */
    public void loadCostList(CostListRequest costListRequest,
                             @NonNull final OnLoadResultListener onLoadResultListener) {
        Retrofit retrofit = NetworkUtil.getDefaultRetrofitInstance();
        // retrofit.create builds a proxy that implements CostService from its annotations, and it
        // is rebuilt on every call.
        CostService costService = retrofit.create(CostService.class);
        Call<BaseNewResponse<List<CostListBean>>> call = costService.queryCostList(costListRequest);
        // enqueue sends the request off the calling thread, so the listener fires later, possibly
        // after the caller has moved on.
        call.enqueue(new Callback<BaseNewResponse<List<CostListBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CostListBean>>> call, Response<BaseNewResponse<List<CostListBean>>> response) {
                // Reached for every HTTP reply, 4xx and 5xx included; for those codes Retrofit
                // leaves body() null, which the presenter reports as a generic failure.
                onLoadResultListener.loadSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CostListBean>>> call, Throwable t) {
                // Only errors without a processed reply land here, such as a lost connection or a
                // body that cannot be read; the Throwable becomes display text before it leaves
                // the model.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 加载费用详情
     *
     * @param sheetid
     * @param onLoadResultListener
     */
    public void loadCostDetails(long sheetid, @NonNull final OnLoadResultListener onLoadResultListener) {
        Retrofit retrofit = NetworkUtil.getDefaultRetrofitInstance();
        CostService costService = retrofit.create(CostService.class);
        // sheetid is sent as a single form field, not as a request object.
        Call<BaseNewResponse<CostDetailsResponse>> call = costService.queryCostDetails(sheetid);
        call.enqueue(new Callback<BaseNewResponse<CostDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CostDetailsResponse>> call, Response<BaseNewResponse<CostDetailsResponse>> response) {
                onLoadResultListener.loadSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CostDetailsResponse>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 提交费用申请
     *
     * @param costDetailsRequest
     * @param onLoadResultListener
     */
    public void submitCostOrder(CostDetailsRequest costDetailsRequest, @NonNull final OnLoadResultListener onLoadResultListener) {
        Retrofit retrofit = NetworkUtil.getDefaultRetrofitInstance();
        CostService costService = retrofit.create(CostService.class);
        // The reply type has no result parameter, so on success the presenter reads only isSuccess
        // and getRetMsg.
        Call<BaseNewResponse> call = costService.submitCostOrder(costDetailsRequest);
        call.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                onLoadResultListener.loadSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 审核费用申请
     * @param sheetid
     * @param onLoadResultListener
     */
    public void checkCostOrder(long sheetid, @NonNull final OnLoadResultListener onLoadResultListener) {
        Retrofit retrofit = NetworkUtil.getDefaultRetrofitInstance();
        CostService costService = retrofit.create(CostService.class);
        // Uses the same raw BaseNewResponse type as submitCostOrder, so the presenter handles both
        // replies the same way.
        Call<BaseNewResponse> call = costService.checkCostOrder(sheetid);
        call.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                onLoadResultListener.loadSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
}

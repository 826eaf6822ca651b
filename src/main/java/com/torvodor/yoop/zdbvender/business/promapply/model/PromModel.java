/*
 * Wraps the promotion-application HTTP endpoints in asynchronous Retrofit calls and hands the
 * results to an OnLoadResultListener. Each public method builds a PromService from NetworkUtil's
 * default Retrofit instance, stores the created Call in its own field and enqueues it. onResponse
 * is forwarded unchanged to loadSuccess, and the Throwable from onFailure is turned into a message
 * string for loadFailure. The six stored Call fields exist so that destory can cancel whatever is
 * still in flight when the owner goes away.
 */
package com.torvodor.yoop.zdbvender.business.promapply.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyDetailsRequest;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyListBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromDetailsResponse;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromListRequest;
import com.torvodor.yoop.zdbvender.business.promapply.service.PromService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc   促销申请模块请求接口回调数据处理
 */
public class PromModel {
    /**
     * Each endpoint has one field, which holds its most recent Call. Starting the same request
     * again before it finishes overwrites the field, so destory can then reach only the newer
     * call.
     */
    private Call<BaseNewResponse<List<PromApplyListBean>>> queryCostListCall;
    private Call<BaseNewResponse<PromDetailsResponse>> queryCostDetailsCall;
    private Call<BaseNewResponse<PromDetailsResponse>> queryOtherComPromDetailsCall;
    private Call<BaseNewResponse> submitCostApplyCall;
    private Call<BaseNewResponse> deletePromOrderCall;
    private Call<BaseNewResponse> editPromOrderCall;
    //销毁请求
    public void destory(){
        if(queryCostListCall != null){
            queryCostListCall.cancel();
            queryCostListCall = null;
        }
        if(queryCostDetailsCall != null){
            queryCostDetailsCall.cancel();
            queryCostDetailsCall = null;
        }
        if(queryOtherComPromDetailsCall != null){
            queryOtherComPromDetailsCall.cancel();
            queryOtherComPromDetailsCall = null;
        }
        if(submitCostApplyCall != null){
            submitCostApplyCall.cancel();
            submitCostApplyCall = null;
        }
        if(deletePromOrderCall != null){
            deletePromOrderCall.cancel();
            deletePromOrderCall = null;
        }
        if(editPromOrderCall != null){
            editPromOrderCall.cancel();
            editPromOrderCall = null;
        }
    }

    /**
     * 加载促销申请列表数据
     */
    public void loadPromList(PromListRequest request, @NonNull final OnLoadResultListener<Response<BaseNewResponse<List<PromApplyListBean>>>> onLoadResultListener){
        // The request bean is flattened to a map by NetworkUtil.objectToMap before it is passed to
        // the service, unlike submit and edit, which pass the request object itself.
        queryCostListCall = NetworkUtil.getDefaultRetrofitInstance().create(PromService.class).queryPromList(NetworkUtil.objectToMap(request));
        queryCostListCall.enqueue(new Callback<BaseNewResponse<List<PromApplyListBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<PromApplyListBean>>> call, Response<BaseNewResponse<List<PromApplyListBean>>> response) {
                // Any HTTP response arrives here, including error status codes. Retrofit leaves
                // body() null when the status is not successful, so the listener must check the
                // body rather than treat this callback as success.
                onLoadResultListener.loadSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<PromApplyListBean>>> call, Throwable t) {
                // Network errors, parsing errors and cancellation all come through onFailure and
                // are reduced to the text that NetworkUtil.getHttpExceptionMessage builds from the
                // Throwable.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 获取申请详情
     */
    public void loadPromDetails(long sheetid,@NonNull final OnLoadResultListener<Response<BaseNewResponse<PromDetailsResponse>>> onLoadResultListener){
        queryCostDetailsCall = NetworkUtil.getDefaultRetrofitInstance().create(PromService.class).queryPromDetails(sheetid);
        queryCostDetailsCall.enqueue(new Callback<BaseNewResponse<PromDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PromDetailsResponse>> call, Response<BaseNewResponse<PromDetailsResponse>> response) {
                onLoadResultListener.loadSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PromDetailsResponse>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 按发生方获取申请详情
     */
    public void loadOtherComPromDetails(long sheetid, int occureid, long occureuserid, @NonNull final OnLoadResultListener<Response<BaseNewResponse<PromDetailsResponse>>> onLoadResultListener){
        // Unlike loadPromDetails, this passes occureid and occureuserid along with sheetid. It
        // uses a separate field, so both detail requests can be pending and cancelled
        // independently.
        queryOtherComPromDetailsCall = NetworkUtil.getDefaultRetrofitInstance().create(PromService.class).queryOtherComPromDetails(sheetid, occureid, occureuserid);
        queryOtherComPromDetailsCall.enqueue(new Callback<BaseNewResponse<PromDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PromDetailsResponse>> call, Response<BaseNewResponse<PromDetailsResponse>> response) {
                onLoadResultListener.loadSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PromDetailsResponse>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 提交促销申请
     */
    public void submitPromOrder(PromApplyDetailsRequest request,@NonNull final OnLoadResultListener<Response<BaseNewResponse>> onLoadResultListener){
        // The submit, delete and edit calls use the raw BaseNewResponse type, so the listener
        // receives only the response wrapper with no typed result payload.
        submitCostApplyCall = NetworkUtil.getDefaultRetrofitInstance().create(PromService.class).submitPromOrder(request);
        submitCostApplyCall.enqueue(new Callback<BaseNewResponse>() {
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
     * 删除促销申请
     */
    public void deletePromOrder(long sheetid, @NonNull final OnLoadResultListener<Response<BaseNewResponse>> onLoadResultListener){
        deletePromOrderCall = NetworkUtil.getDefaultRetrofitInstance().create(PromService.class).deletePromOrder(sheetid);
        deletePromOrderCall.enqueue(new Callback<BaseNewResponse>() {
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
     * 编辑促销申请单
     */
    public void editPromOrder(PromApplyDetailsRequest request,@NonNull final OnLoadResultListener<Response<BaseNewResponse>> onLoadResultListener){
        // Edit shares its request type with submit but goes to a different service method and its
        // own call field, so a pending submit and a pending edit do not overwrite each other.
        editPromOrderCall = NetworkUtil.getDefaultRetrofitInstance().create(PromService.class).editPromOrder(request);
        editPromOrderCall.enqueue(new Callback<BaseNewResponse>() {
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

/*
 * Wraps each check-process server request in a Retrofit call, starts it asynchronously with
 * enqueue, and hands the result back through an OnLoadResultListener. Each method keeps its Call
 * in a field so that destory can cancel every pending request and drop the references. The owner
 * calls destory when its screen goes away. A completed HTTP exchange passes the raw response body
 * to loadSuccess, and that body may be null. Network and conversion errors are turned into a
 * message by NetworkUtil and passed to loadFailure.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.BranchOfficeBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessSubmitRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.service.CheckTechnologicalProcessService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckProcessModel {

    /**
     * Each Call field holds only the most recently started request of its kind, and that is the
     * one destory can cancel.
     */
    Call<BaseNewResponse<Integer>> queryTaskCountCall;

    private Call<BaseNewResponse<List<CheckProcessListResponseBean>>> queryProcessListCall;

    private Call<BaseNewResponse<CheckProcessDetailsBean>> queryProcessDetailsCall;

    private Call<BaseNewResponse> submitProcessCall;

    private Call<BaseNewResponse> auditProcessCall;

    private Call<BaseNewResponse<List<BranchOfficeBean>>> queryBranchOfficeListCall;

    /**
     * Cancels and clears every stored call. A Retrofit call cancelled while in flight still
     * reports through onFailure, so the listeners' loadFailure runs afterwards. The list query is
     * the exception, because it filters cancellation out.
     */
    public void destory() {
        if (queryTaskCountCall != null) {
            queryTaskCountCall.cancel();
            queryTaskCountCall = null;
        }

        if (queryProcessListCall != null) {
            queryProcessListCall.cancel();
            queryProcessListCall = null;
        }

        if (queryProcessDetailsCall != null) {
            queryProcessDetailsCall.cancel();
            queryProcessDetailsCall = null;
        }

        if (submitProcessCall != null) {
            submitProcessCall.cancel();
            submitProcessCall = null;
        }

        if (auditProcessCall != null) {
            auditProcessCall.cancel();
            auditProcessCall = null;
        }

        if (queryBranchOfficeListCall != null) {
            queryBranchOfficeListCall.cancel();
            queryBranchOfficeListCall = null;
        }
    }

    /**
     * 获取任务数量
     *
     * @param onLoadResultListener
     */
    public void queryTaskCount(@NonNull final OnLoadResultListener onLoadResultListener) {

        // A new service proxy is created from the default Retrofit instance on every request. The
        // call is stored before enqueue so that destory can reach it while it is in flight.
        queryTaskCountCall = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class).queryTaskCount();
        queryTaskCountCall.enqueue(new Callback<BaseNewResponse<Integer>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                // Retrofit calls onResponse for any HTTP status, and body() is null when the
                // status is not 2xx. The listener must therefore treat a null argument as a failed
                // request.
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                // t covers connection, timeout and parsing errors, and NetworkUtil turns it into
                // the text passed on.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 获取分公司列表
     *
     * @param onLoadResultListener
     */
    public void setQueryBranchOfficeList(@NonNull final OnLoadResultListener onLoadResultListener) {
        queryBranchOfficeListCall = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class).queryBranchOfficeList();
        queryBranchOfficeListCall.enqueue(new Callback<BaseNewResponse<List<BranchOfficeBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<BranchOfficeBean>>> call, Response<BaseNewResponse<List<BranchOfficeBean>>> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<BranchOfficeBean>>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询列表
     *
     * @param onLoadResultListener
     */
    public void queryProcessList(Map<String, Object> request, @NonNull final OnLoadResultListener onLoadResultListener) {
        // Cancels the previous list query before replacing it, so only the latest filter's results
        // reach the listener. For example, a second query issued while the first is pending makes
        // the first end in onFailure instead of delivering stale rows.
        if (queryProcessListCall != null) {
            queryProcessListCall.cancel();
        }
        queryProcessListCall = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class).queryProcessList(request);
        queryProcessListCall.enqueue(new Callback<BaseNewResponse<List<CheckProcessListResponseBean>>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<List<CheckProcessListResponseBean>>> call, Response<BaseNewResponse<List<CheckProcessListResponseBean>>> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CheckProcessListResponseBean>>> call, Throwable t) {
                // Skips the failure report for a call cancelled here or in destory, so a
                // superseded query does not surface as an error message.
                if (call.isCanceled()) {
                    return;
                }
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询详情
     *
     * @param formid
     * @param onLoadResultListener
     */
    public void queryProcessDetails(long formid, @NonNull final OnLoadResultListener onLoadResultListener) {
        // queryProcessDetails and queryOtherComProcessDetails share queryProcessDetailsCall, so
        // that field holds whichever detail request was started last.
        queryProcessDetailsCall = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class).queryProcessDetails(formid);
        queryProcessDetailsCall.enqueue(new Callback<BaseNewResponse<CheckProcessDetailsBean>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<CheckProcessDetailsBean>> call, Response<BaseNewResponse<CheckProcessDetailsBean>> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CheckProcessDetailsBean>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 其他公司的查询详情
     *
     * @param formid
     * @param occureid
     * @param occuruserid
     * @param onLoadResultListener
     */
    public void queryOtherComProcessDetails(long formid, int occureid, long occuruserid, @NonNull final OnLoadResultListener onLoadResultListener) {
        // Response handling matches queryProcessDetails; only the service method and its three
        // identifying arguments differ.
        queryProcessDetailsCall = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class).queryOtherComProcessDetails(formid, occureid, occuruserid);
        queryProcessDetailsCall.enqueue(new Callback<BaseNewResponse<CheckProcessDetailsBean>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<CheckProcessDetailsBean>> call, Response<BaseNewResponse<CheckProcessDetailsBean>> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CheckProcessDetailsBean>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 提交接口
     *
     * @param onLoadResultListener
     */
    public void submitProcess(CheckProcessSubmitRequest request, @NonNull final OnLoadResultListener onLoadResultListener) {
        // NetworkUtil.objectToMap flattens the request bean into a map before it reaches the
        // service, whereas auditProcess and deleteProcess receive a ready-made map from the
        // caller.
        submitProcessCall = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class).submitProcess(NetworkUtil.objectToMap(request));
        // The response type is a raw BaseNewResponse with no typed result, so listeners use it for
        // its success flag and message.
        submitProcessCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 审核
     *
     * @param requestMap
     * @param onLoadResultListener
     */
    public void auditProcess(Map<String, Object> requestMap, @NonNull final OnLoadResultListener onLoadResultListener) {
        auditProcessCall = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class).auditProcess(requestMap);
        auditProcessCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 删除技改流程
     *
     * @param requestMap
     * @param onLoadResultListener
     */
    public void deleteProcess(Map<String, Object> requestMap, @NonNull final OnLoadResultListener onLoadResultListener) {
        // Stored in auditProcessCall, the same field auditProcess uses. That field holds whichever
        // of the audit or delete calls was started last, and destory cancels that one.
        auditProcessCall = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class).deleteProcess(requestMap);
        auditProcessCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
}

/*
 * Sends the two report requests asynchronously through Retrofit and hands each outcome to an
 * OnLoadResultListener. Each method builds its call from the default Retrofit instance, stores it
 * in a field and enqueues it. Any HTTP response goes to loadSuccess with its body, including one
 * with an error status, while transport errors go to loadFailure as a message. destory cancels
 * whatever calls the fields still hold.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportFormModel {
    /**
     * Each field holds only the most recent call of its kind, so a new request replaces the
     * reference and destory can cancel only that latest one.
     */
    private Call<BaseNewResponse> addReportFormCall;
    private Call<BaseNewResponse<List<ReportBean>>> queryReportFormListCall;

    public ReportFormModel() {
    }

    public void addReportForm(Map<String, Object> params, @NonNull final OnLoadResultListener onLoadResultListener) {
        addReportFormCall = NetworkUtil.getDefaultRetrofitInstance().create(ReportFormService.class).addReportForm(params);
        addReportFormCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                // Retrofit also reaches onResponse for non-2xx statuses, and body() is then null,
                // so listeners must handle a null result.
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                // Network errors, conversion errors and cancellation all arrive here, and the
                // throwable is turned into a display message.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void queryReportFormList(Map<String, Object> params, @NonNull final OnLoadResultListener onLoadResultListener) {
        queryReportFormListCall = NetworkUtil.getDefaultRetrofitInstance().create(ReportFormService.class).queryReportFormList(params);
        queryReportFormListCall.enqueue(new Callback<BaseNewResponse<List<ReportBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<ReportBean>>> call, Response<BaseNewResponse<List<ReportBean>>> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<ReportBean>>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }


    //清除引用
    public void destory() {
        // Cancelling makes an in-flight call end in onFailure instead of delivering a body later;
        // the null checks make a second destory call harmless.
        if (addReportFormCall != null) {
            addReportFormCall.cancel();
            addReportFormCall = null;
        }
        if (queryReportFormListCall != null) {
            queryReportFormListCall.cancel();
            queryReportFormListCall = null;
        }
    }
}

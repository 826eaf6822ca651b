/*
 * Sends dispatch slip list, create and edit requests over the network and reports each outcome to
 * an OnLoadResultListener. Every method gets DispatchSlipService from the default Retrofit
 * instance, flattens the request object into a field map with NetworkUtil.objectToMap, keeps the
 * resulting Call in its own field and enqueues it. Replies are sorted three ways: a missing body
 * gives a fixed failure message, a body whose isSuccess is false passes its retMsg, and a
 * transport failure passes the text from NetworkUtil.getHttpExceptionMessage. destory cancels
 * whatever calls are still held.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipCreateRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipEditRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipListRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.service.DispatchSlipService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DispatchSlipModel {
    /**
     * Each field keeps only the latest call of its kind, so a second list query issued before the
     * first finishes replaces the reference and destory can then cancel only the second.
     */
    private Call<BaseNewResponse<List<DispatchSlipBean>>> queryDispatchSlipListCall;
    private Call<BaseNewResponse> createDispatchSlipCall;
    private Call<BaseNewResponse> editDispatchSlipCall;

    /**
     * Cancels each held call and nulls its field, so a second invocation finds nothing to cancel.
     */
    public void destory() {
        if (queryDispatchSlipListCall != null) {
            queryDispatchSlipListCall.cancel();
            queryDispatchSlipListCall = null;
        }
        if (createDispatchSlipCall != null) {
            createDispatchSlipCall.cancel();
            createDispatchSlipCall = null;
        }
        if (editDispatchSlipCall != null) {
            editDispatchSlipCall.cancel();
            editDispatchSlipCall = null;
        }
    }

    public void queryDispatchSlipList(DispatchSlipListRequest request,
                                      @NonNull final OnLoadResultListener onLoadResultListener) {
        // The request bean becomes form fields here, and the service's @FieldMap sends each map
        // entry as one form parameter.
        queryDispatchSlipListCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(DispatchSlipService.class)
                .queryDispatchSlipList(NetworkUtil.objectToMap(request));
        queryDispatchSlipListCall.enqueue(new Callback<BaseNewResponse<List<DispatchSlipBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<DispatchSlipBean>>> call, Response<BaseNewResponse<List<DispatchSlipBean>>> response) {
                if (response != null) {
                    BaseNewResponse<List<DispatchSlipBean>> baseNewResponse = response.body();
                    // Retrofit leaves body() null when the HTTP status is not 2xx, so a 500 reply,
                    // for example, lands here rather than in onFailure and yields the fixed
                    // message.
                    if (baseNewResponse == null) {
                        onLoadResultListener.loadFailure("访问接口失败");
                    } else if (baseNewResponse.isSuccess()) {
                        // Only the list call forwards the server's result payload, which the
                        // listener receives as List<DispatchSlipBean>.
                        onLoadResultListener.loadSuccess(baseNewResponse.getResult());
                    } else {
                        onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                    }
                } else {
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<DispatchSlipBean>>> call, Throwable t) {
                // Reached when no HTTP reply could be read, such as on a timeout or a body that
                // fails to convert; the throwable is turned into a message for the listener.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void createDispatchSlip(DispatchSlipCreateRequest request,
                                   @NonNull final OnLoadResultListener onLoadResultListener) {
        createDispatchSlipCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(DispatchSlipService.class)
                .createDispatchSlip(NetworkUtil.objectToMap(request));
        createDispatchSlipCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                if (response != null) {
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            // Create and edit return no typed result, so success is signalled with
                            // a literal string whose value the presenter ignores.
                            onLoadResultListener.loadSuccess("success");
                        } else {
                            onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    } else {
                        onLoadResultListener.loadFailure("访问接口失败");
                    }
                } else {
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void editDispatchSlip(DispatchSlipEditRequest request,
                                 @NonNull final OnLoadResultListener onLoadResultListener) {
        // Same reply handling as createDispatchSlip, but kept in its own field so that a pending
        // create and a pending edit can both be cancelled by destory.
        editDispatchSlipCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(DispatchSlipService.class)
                .editDispatchSlip(NetworkUtil.objectToMap(request));
        editDispatchSlipCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                if (response != null) {
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            onLoadResultListener.loadSuccess("success");
                        } else {
                            onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    } else {
                        onLoadResultListener.loadFailure("访问接口失败");
                    }
                } else {
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
}

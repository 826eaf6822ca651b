/*
 * Fetches finance data from the server through Retrofit and reports each outcome to an
 * OnLoadResultListener. Each of the five fetch methods builds a FinancialManagementService, wraps
 * its arguments in a request object, stores the resulting Call in its own field and enqueues it,
 * so the request runs asynchronously and the method returns at once. Every callback follows the
 * same ladder: a non-null body whose isSuccess() holds goes to loadSuccess with its result, and
 * every other outcome goes to loadFailure with a message. The only code here that aborts these
 * stored calls is cancel().
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.DailyChargeBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.FinancialRequest;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.PayAndRecBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.PayBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecAnalysisBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecAnalysisRequest;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.service.FinancialManagementService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialManagementModel {

    /**
     * Each field keeps only the latest Call for its endpoint; starting the same fetch again before
     * the first finishes replaces the reference, so cancel() reaches only the newer request while
     * the older one can still call its listener.
     */
    private Call<BaseNewResponse<PayAndRecBean>> getRecAndPayDataCall;
    private Call<BaseNewResponse<RecBean>> getRecDataCall;
    private Call<BaseNewResponse<PayBean>> getPayDataCall;
    private Call<BaseNewResponse<DailyChargeBean>> getDailyChargeDataCall;
    private Call<BaseNewResponse<List<RecAnalysisBean>>> getRecAnalysisDataCall;

    /**
     * Cancels each stored call that is non-null and then clears its field, so calling cancel()
     * twice, or before any fetch, does nothing. Fields are not cleared when a call completes on
     * its own, so a finished call can still be cancelled here.
     */
    public void cancel() {
        if (getRecAndPayDataCall != null) {
            getRecAndPayDataCall.cancel();
            getRecAndPayDataCall = null;
        }
        if (getRecDataCall != null) {
            getRecDataCall.cancel();
            getRecDataCall = null;
        }
        if (getPayDataCall != null) {
            getPayDataCall.cancel();
            getPayDataCall = null;
        }
        if (getDailyChargeDataCall != null) {
            getDailyChargeDataCall.cancel();
            getDailyChargeDataCall = null;
        }
        if (getRecAnalysisDataCall != null) {
            getRecAnalysisDataCall.cancel();
            getRecAnalysisDataCall = null;
        }
    }

    /**
     * 获取账龄分析
     * @param datetype 账期类型(1:一月内 2:二至三月 3:三至四月 4:五月等于及以上)
     * @param onLoadResultListener
     */
    public void getRecAnalysisData(String datetype,@NonNull final OnLoadResultListener onLoadResultListener){
        // A new service proxy is created on every fetch from the Retrofit instance that
        // NetworkUtil supplies; the other four methods repeat this step.
        FinancialManagementService businessService = NetworkUtil.
                getDefaultRetrofitInstance().create(FinancialManagementService.class);
        // datetype is passed through unchanged, so an unknown code is sent to the server as is.
        getRecAnalysisDataCall = businessService.getRecAnalysisData(new RecAnalysisRequest(datetype));
        // enqueue runs the request off the calling thread and returns immediately; the listener is
        // invoked later from exactly one of the two callbacks below.
        getRecAnalysisDataCall.enqueue(new Callback<BaseNewResponse<List<RecAnalysisBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<RecAnalysisBean>>> call, Response<BaseNewResponse<List<RecAnalysisBean>>> response) {
                if(response!=null){
                    // Declared with the raw type, so getResult() loses its List<RecAnalysisBean>
                    // type here and loadSuccess gets the value with no compile-time check that it
                    // matches.
                    BaseNewResponse baseNewResponse = response.body();
                    // Retrofit's body() is null for a non-2xx HTTP status, so a 500 reply, for
                    // example, skips this block and reaches the fixed failure text; only a parsed
                    // 2xx body is tested with isSuccess(), and a false flag reports the server's
                    // getRetMsg() text.
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            // Once the success flag holds, the result is forwarded even if it is
                            // null or an empty list, so the listener must handle both.
                            onLoadResultListener.loadSuccess(baseNewResponse.getResult());
                        } else {
                            onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    }else{
                        onLoadResultListener.loadFailure("访问接口失败");
                    }
                }else{
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<RecAnalysisBean>>> call, Throwable t) {
                // Transport errors such as no connection, a timeout or a body that fails to parse
                // land here; NetworkUtil turns the Throwable into the string passed to
                // loadFailure.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
    /**
     * 获取收款付款数据
     * @param resourceType
     * @param bdate
     * @param edate
     * @param onLoadResultListener
     */
    public void getRecAndPayData(String resourceType,String bdate,String edate,@NonNull final OnLoadResultListener onLoadResultListener){
        // resourceType, bdate and edate go into one FinancialRequest, shared by this and the other
        // three period queries; none of the three values is checked here.
        FinancialManagementService businessService = NetworkUtil.
                getDefaultRetrofitInstance().create(FinancialManagementService.class);
        // Assigning the field before enqueue lets cancel() reach this call while it is in flight.
        getRecAndPayDataCall = businessService.getRecAndPayData(new FinancialRequest(resourceType,bdate,edate));
        getRecAndPayDataCall.enqueue(new Callback<BaseNewResponse<PayAndRecBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PayAndRecBean>> call, Response<BaseNewResponse<PayAndRecBean>> response) {
                if(response!=null){
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            // Same branching as getRecAnalysisData: the raw-typed result, a
                            // PayAndRecBean here, is passed on unchecked, and a null body or null
                            // response ends in the fixed failure text.
                            onLoadResultListener.loadSuccess(baseNewResponse.getResult());
                        } else {
                            onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    }else{
                        onLoadResultListener.loadFailure("访问接口失败");
                    }
                }else{
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PayAndRecBean>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
    /**
     * 获取收款数据
     * @param resourceType
     * @param bdate
     * @param edate
     * @param onLoadResultListener
     */
    public void getRecData(String resourceType,String bdate,String edate,@NonNull final OnLoadResultListener onLoadResultListener){
        FinancialManagementService businessService = NetworkUtil.
                getDefaultRetrofitInstance().create(FinancialManagementService.class);
        // Uses the same FinancialRequest as getRecAndPayData but goes to a separate endpoint whose
        // result is a RecBean.
        getRecDataCall = businessService.getRecData(new FinancialRequest(resourceType,bdate,edate));
        getRecDataCall.enqueue(new Callback<BaseNewResponse<RecBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<RecBean>> call, Response<BaseNewResponse<RecBean>> response) {
                if(response!=null){
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            onLoadResultListener.loadSuccess(baseNewResponse.getResult());
                        } else {
                            onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    }else{
                        onLoadResultListener.loadFailure("访问接口失败");
                    }
                }else{
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<RecBean>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 获取付款数据
     * @param resourceType
     * @param bdate
     * @param edate
     * @param onLoadResultListener
     */
    public void getPayData(String resourceType,String bdate,String edate,@NonNull final OnLoadResultListener onLoadResultListener){
        FinancialManagementService businessService = NetworkUtil.
                getDefaultRetrofitInstance().create(FinancialManagementService.class);
        // Mirrors getRecData for the purchase side, storing its call in getPayDataCall so cancel()
        // can stop it.
        getPayDataCall = businessService.getPayData(new FinancialRequest(resourceType,bdate,edate));
        getPayDataCall.enqueue(new Callback<BaseNewResponse<PayBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PayBean>> call, Response<BaseNewResponse<PayBean>> response) {
                if(response!=null){
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            onLoadResultListener.loadSuccess(baseNewResponse.getResult());
                        } else {
                            onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    }else{
                        onLoadResultListener.loadFailure("访问接口失败");
                    }
                }else{
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PayBean>> call, Throwable t) {
                // As in every fetch, the failure text here comes from NetworkUtil rather than from
                // a fixed string, unlike the null-body branches above.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
    /**
     * 获取每日费用数据
     * @param resourceType
     * @param bdate
     * @param edate
     * @param onLoadResultListener
     */
    public void getDailyChargeData(String resourceType,String bdate,String edate,@NonNull final OnLoadResultListener onLoadResultListener){
        FinancialManagementService businessService = NetworkUtil.
                getDefaultRetrofitInstance().create(FinancialManagementService.class);
        // Uses the same period request; its DailyChargeBean result may carry a null chargelist,
        // which this method passes on without checking.
        getDailyChargeDataCall = businessService.getDailyChargeData(new FinancialRequest(resourceType,bdate,edate));
        getDailyChargeDataCall.enqueue(new Callback<BaseNewResponse<DailyChargeBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<DailyChargeBean>> call, Response<BaseNewResponse<DailyChargeBean>> response) {
                if(response!=null){
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            onLoadResultListener.loadSuccess(baseNewResponse.getResult());
                        } else {
                            onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    }else{
                        onLoadResultListener.loadFailure("访问接口失败");
                    }
                }else{
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<DailyChargeBean>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
}

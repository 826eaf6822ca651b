/*
 * Declares the Retrofit HTTP API for the financial reports: five POST endpoints, each sending a
 * request bean as the request body and returning a Call that yields the report wrapped in
 * BaseNewResponse.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.DailyChargeBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.FinancialRequest;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.PayAndRecBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.PayBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecAnalysisBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecAnalysisRequest;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FinancialManagementService {
    /**
     * The only endpoint that takes a RecAnalysisRequest and returns a list; the other four share
     * FinancialRequest and return a single bean.
     */
    @POST("visit/fin/report/rec/analysis/query")
    Call<BaseNewResponse<List<RecAnalysisBean>>> getRecAnalysisData(@Body RecAnalysisRequest request);

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this service.
     */
    @POST("visit/fin/report/statistics/query")
    Call<BaseNewResponse<PayAndRecBean>> getRecAndPayData(@Body FinancialRequest request);

    @POST("visit/fin/report/rec/query")
    Call<BaseNewResponse<RecBean>> getRecData(@Body FinancialRequest request);

    @POST("visit/fin/report/pay/query")
    Call<BaseNewResponse<PayBean>> getPayData(@Body FinancialRequest request);

    @POST("visit/fin/report/dailycharge/query")
    Call<BaseNewResponse<DailyChargeBean>> getDailyChargeData(@Body FinancialRequest request);


}

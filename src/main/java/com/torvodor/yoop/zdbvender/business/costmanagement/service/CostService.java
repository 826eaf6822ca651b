/*
 * Declares the four cost endpoints as Retrofit POST calls, which CostModel turns into working
 * calls through retrofit.create. The list and submit calls send a request object as the body,
 * converted by the Retrofit instance's converter. The details and check calls send only sheetid as
 * a form field, which Retrofit accepts only together with @FormUrlEncoded. Every reply is wrapped
 * in BaseNewResponse, and only list and details declare a typed result.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostDetailsRequest;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostDetailsResponse;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListBean;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CostService {

    /**
     * 按条件显示费用列表
     * @param costListRequest
     * @return
     */
    @POST("")
    Call<BaseNewResponse<List<CostListBean>>> queryCostList(@Body CostListRequest costListRequest);

    /**
     * 查询费用详情
     * @param sheetid
     * @return
     */
    @FormUrlEncoded
    @POST("")
    Call<BaseNewResponse<CostDetailsResponse>> queryCostDetails(@Field("sheetid") long sheetid);

    /**
     * 提交费用计划
     * @param costDetailsRequest
     * @return
     */
    @POST("")
    Call<BaseNewResponse> submitCostOrder(@Body CostDetailsRequest costDetailsRequest);

    /**
     * 审核费用单
     * @param sheetid
     * @return
     */
    @FormUrlEncoded
    @POST("")
    Call<BaseNewResponse> checkCostOrder(@Field("sheetid") long sheetid);
}

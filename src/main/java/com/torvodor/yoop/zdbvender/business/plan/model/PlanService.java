package com.torvodor.yoop.zdbvender.business.plan.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryVisitPlanResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 拜访计划接口
 */
public interface PlanService {
    /**
     * 查询某日(visitDate)的拜访计划: 线路、应拜访门店
     */
    @FormUrlEncoded
    @POST("general/query/visitplan")
    Call<BaseNewResponse<QueryVisitPlanResponse>> queryVisitPlan(@FieldMap Map<String, Object> map);
}

/*
 * Declares the Retrofit calls for sales plans and route store visits. Each is a form-encoded POST
 * whose path is resolved against the base URL of the Retrofit instance that creates it. Every
 * method returns a Call wrapping BaseNewResponse, and nothing is sent until the caller executes or
 * enqueues that Call. Two list queries are paged by pageNum and pageSize, two lookups take a
 * planid, and one takes a free-form field map.
 */
package com.torvodor.yoop.zdbvender.business.task.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.task.bean.SaleManPlanBean;
import com.torvodor.yoop.zdbvender.business.task.bean.SalePlanGoodsBean;
import com.torvodor.yoop.zdbvender.business.task.bean.SaleTaskBean;
import com.torvodor.yoop.zdbvender.business.task.bean.SalesPlanListBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @desc：任务Api
 */

public interface TaskService {

    /**
     * The begin and end dates are sent as strings together with the page number and page size.
     */
    @FormUrlEncoded
    @POST("salesplan/list/query")
    Call<BaseNewResponse<List<SalesPlanListBean>>> querySalesPlanList(@Field("bdate") String bdate,
                                                                      @Field("edate") String edate,
                                                                      @Field("pageNum") int pageNum,
                                                                      @Field("pageSize") int pageSize);

    /**
     * Sends only paging fields and no date range.
     */
    @FormUrlEncoded
    @POST("salesplan/currenttask/list/query")
    Call<BaseNewResponse<List<SaleTaskBean>>> queryDaySalesPlanList(@Field("pageNum") int pageNum,
                                                                   @Field("pageSize") int pageSize);

    /**
     * planid goes as a form field holding the long's text. The reply carries a single
     * SaleManPlanBean, not a list.
     */
    @FormUrlEncoded
    @POST("salesplan/usertask/query")
    Call<BaseNewResponse<SaleManPlanBean>> querySalesPlanListUserTask(@Field("planid") long planid);

    /**
     * Uses the same planid key as the user-task query but returns the plan's goods data.
     */
    @FormUrlEncoded
    @POST("salesplan/goods/query")
    Call<BaseNewResponse<SalePlanGoodsBean>> queryGoodsSalesPlanList(@Field("planid") long planid);

    /**
     * Each map entry becomes one form field. Retrofit rejects a null key or value with
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("general/query/list/currentroutevisitstore")
    Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> queryCurrentRouteVisitStoreList(
            @FieldMap Map<String, Object> params);
}

/*
 * Declares the Retrofit endpoints for vehicle use records, each returning a Call whose payload is
 * wrapped in BaseNewResponse. The paged list and the two write calls send a caller-built map as
 * form-encoded fields, while the detail call takes only a recid query parameter. The add and
 * return calls also carry repeat_req_token as a query parameter. A Call sends nothing until the
 * caller executes or enqueues it.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VehicleInfoBean;
import com.torvodor.yoop.zdbvender.business.response.QueryVehicleInfoDetailResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime, and each map key becomes a form field name. The
 * add and return calls both answer with an Integer payload.
 */
public interface VehicleManagementService {

    /**
     * 查询用车信息List
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("oa/car/usemgr/page/query")
    Call<BaseNewResponse<List<VehicleInfoBean>>> queryVehicleInfoList(@FieldMap Map<String, Object> map);
    /**
     * 查询用车信息详情
     * @param recid
     * @return
     */
    @GET("oa/car/usemgr/detail/get")
    Call<BaseNewResponse<QueryVehicleInfoDetailResponse>> queryVehicleInfoDetail(@Query("recid") String recid);

    /**
     * 车辆外出信息
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("oa/car/usemgr/add")
    Call<BaseNewResponse<Integer>> createVehicleGoOutInfo(@Query("repeat_req_token") String repeat_req_token,
                                                          @FieldMap Map<String, Object> map);
    /**
     * 车辆归还信息
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("oa/car/usemgr/return")
    Call<BaseNewResponse<Integer>> createVehicleComeBackInfo(@Query("repeat_req_token") String repeat_req_token,
                                                             @FieldMap Map<String, Object> map);
}

/*
 * Declares Retrofit calls that fetch shared lookup lists of areas, parameters, groups and routes,
 * each returned as a typed list inside BaseNewResponse. All five methods are form-encoded POSTs;
 * queryAreaData, queryCustomerCate and queryParaList send a map the caller builds, while
 * queryGroupList sends one int and queryRouteData one String.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAreaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGroupListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryRouteListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 常用接口封装service
 */
public interface CommonService {

    /**
     * 查询区域列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/list/area")
    Call<BaseNewResponse<List<QueryAreaListResponse.AreaDTO>>> queryAreaData(@FieldMap Map<String, Object> params);

    /**
     * 查询客户列表--所有
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/list/para")
    Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> queryCustomerCate(@FieldMap Map<String, Object> params);

    /**
     * 查询组别列表
     * @param purviewsign
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/list/group")
    Call<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>> queryGroupList(@Field("purviewsign") int purviewsign);

    /**
     * Posts to the same path with the same parameter and return types as queryCustomerCate, so the
     * two differ only in name, and any difference in the request comes from the map the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("general/query/list/para")
    Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> queryParaList(@FieldMap Map<String, Object> params);

    /**
     * 查询线路列表
     * @param routename
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/list/route")
    Call<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>> queryRouteData(@Field("routename") String routename);
}

/*
 * Declares two Retrofit form POST calls: one for a promotion list and one for the details of a
 * promotion theme. Each call sends the caller's map as URL-encoded form fields. Each returns a
 * Call whose body is parsed into BaseNewResponse wrapping the matching response type.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryPromoListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryThemeDetailsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * <p/>
 * Module： 请求各促销活动数据<br>
 */

public interface PromtionPostersService {
    @FormUrlEncoded
    @POST("prom/query/list")
    Call<BaseNewResponse<QueryPromoListResponse>> queryPromtionData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("prom/query/details")
    Call<BaseNewResponse<QueryThemeDetailsResponse>> queryPromtionThemeDetails(@FieldMap Map<String, Object> params);
}

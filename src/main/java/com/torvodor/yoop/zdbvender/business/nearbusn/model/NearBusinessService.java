/*
 * Retrofit interface with one form-encoded POST to the nearby-shops query path. Each map entry
 * becomes one form field. The body is converted into a BaseNewResponse wrapping a list of shop
 * DTOs.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryNearbyShopsListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NearBusinessService {

    @FormUrlEncoded
    @POST("general/query/list/nearbyshops")
    Call<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>> queryNearbyShopsList(@FieldMap Map<String, Object> map);


}

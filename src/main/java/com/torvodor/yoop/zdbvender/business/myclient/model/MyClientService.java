/*
 * Declares one Retrofit call that posts form-encoded fields to the current-user visited-store
 * query and yields the store list wrapped in BaseNewResponse.
 */
package com.torvodor.yoop.zdbvender.business.myclient.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyClientService {
    /**
     * 当前用户访问过的门店信息列表
     */
    @POST("general/query/list/currentuservisitstore")
    @FormUrlEncoded
    public Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> queryCurrentUserVisitStoreList(@FieldMap Map<String, Object> map);
}

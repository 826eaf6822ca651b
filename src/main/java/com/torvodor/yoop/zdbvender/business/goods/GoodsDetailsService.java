/*
 * Retrofit interface for the goods details query: it posts the map as URL-encoded form fields to
 * general/query/info/goodsdetails and returns an unexecuted Call whose body wraps
 * GoodsDetailsBean.
 */
package com.torvodor.yoop.zdbvender.business.goods;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsDetailsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodsDetailsService {
    @FormUrlEncoded
    @POST("general/query/info/goodsdetails")
    Call<BaseNewResponse<QueryGoodsDetailsResponse.GoodsDetailsBean>> queryGoodsDetailsData(@FieldMap Map<String, Object> params);
}

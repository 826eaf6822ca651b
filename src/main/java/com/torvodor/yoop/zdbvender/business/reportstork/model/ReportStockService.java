/*
 * Declares the Retrofit calls behind stock reporting: two goods-list queries that send a map as
 * form fields, a category list fetch with no parameters, and a stock report submission.
 */
package com.torvodor.yoop.zdbvender.business.reportstork.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.AddStockReportRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReportStockService {
    @FormUrlEncoded
    @POST("general/query/list/oftenbuy")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyList(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("general/query/list/venderordergoods")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsList(@FieldMap Map<String, Object> stringObjectMap);

    @POST("general/query/list/goodscategory")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> loadCategoryList();

    /**
     * The request object is sent as the body through Retrofit's configured converter, while
     * repeat_req_token goes in the URL query string; the response type carries no type argument.
     */
    @POST("general/submit/addstockreport")
    Call<BaseNewResponse> addStockReport(@Query("repeat_req_token") String repeatToken, @Body AddStockReportRequest request);
}

/*
 * Retrofit endpoint declarations for the stock check screen, with paths relative to the instance's
 * base URL. queryGoodsList posts two form-encoded fields, while save posts the request object as a
 * body encoded by the instance's converter.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InventoryManagementService {

    @FormUrlEncoded
    @POST("cartsale/query/stockgoodslist")
     Call<BaseNewResponse<List<QueryStockGoodsListResponse.CarStockGoodsDto>>> queryGoodsList(@Field("carstockid") int carstockid, @Field("querykey") String querykey);

    @POST("cartsale/submit/modifystockgoods")
    Call<BaseNewResponse> save(@Body ModifyStockGoodsRequest mStockGoodsRequest);
}

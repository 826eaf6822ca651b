/*
 * Declares the Retrofit endpoints for the store screens: loading and submitting shop info, the
 * current promotion list and its detail, store sign-in and sign-out, the signed data lookup and
 * the untreated goods count. Every call returns its payload inside a BaseNewResponse wrapper. Most
 * calls are form-encoded, sending their fields as a map or as a single custid field. The promotion
 * list instead sends its request object as the body.
 */
package com.torvodor.yoop.zdbvender.business.store.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.request.GetCurrentPromotionRequest;
import com.torvodor.yoop.zdbvender.business.response.AddShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.SignedBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoreService {

    @FormUrlEncoded
    @POST("general/query/info/loadshopinfo")
    Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfo(@FieldMap Map<String,Object> params);

    /**
     * repeat_req_token goes in the URL query string, while the shop fields travel in the form
     * body.
     */
    @FormUrlEncoded
    @POST("general/submit/info/shop")
    Call<BaseNewResponse<AddShopInfoResponse>> modifyShopInfo(@Query("repeat_req_token")String token,@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("general/query/info/customerinfobyeid")
    Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoByEid(@FieldMap Map<String,Object> params);

    //获取当前促销
    @POST("visit/erpprom/page")
    Call<BaseNewResponse<List<PromBean>>> getCurrentProm(@Body GetCurrentPromotionRequest request);

    /**
     * A GET with proid as a query parameter that returns a single promotion, unlike the list
     * returned by the page call above.
     */
    @GET("visit/erpprom/detail")
    Call<BaseNewResponse<PromBean>> getCurrentPromDetails(@Query("proid")String proid);

    @POST("general/visit/storesign")
    @FormUrlEncoded
    Call<BaseNewResponse<String>> visitStoreSign(@FieldMap Map<String,Object> params);

    /**
     * custid is sent as one form field, so no map conversion of a request object is needed.
     */
    @POST("general/visit/signstoreinfo/search")
    @FormUrlEncoded
    Call<BaseNewResponse<SignedBean>> getSignData(@Field("custid")long custid);

    @POST("cartsale/query/untreatedgoodsnum")
    @FormUrlEncoded
    Call<BaseNewResponse<Integer>> queryUntreatedGoodsNum(@Field("custid")long custid);
}

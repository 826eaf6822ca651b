/*
 * Retrofit interface declaring the three POST endpoints that ReturnStockManageModel calls. The two
 * goods queries are form-encoded and send the car stock id, plus a reason string for customer
 * returns. Order creation instead serializes CreateClearanceRequest as the body and sends the
 * repeat-request token as a URL query parameter.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both query methods return BaseNewResponse<QueryClearanceGoodsListResponse>, so the model can
 * store them in one field and handle them with one QueryCallback.
 */
public interface ReturnStockmanagementService {

     /**
     * 查询清库商品列表
     *
     * @param carstockId 车销库存ID
     */
    @FormUrlEncoded
    @POST("cartsale/query/clearancegoodslist")
    Call<BaseNewResponse<QueryClearanceGoodsListResponse>>
    queryReturnStockGoodsList(@Field("carstockid") int carstockId);

    /**
     * 查询客户退货商品列表
     *
     * @param carstockId 车销库存ID
     */
    @FormUrlEncoded
    @POST("cartsale/query/backgoods")
    Call<BaseNewResponse<QueryClearanceGoodsListResponse>>
    queryCustomerReturnStockGoodsList(@Field("carstockid") int carstockId,
                                      @Field("reasonidstr") String reasonIdStr);

    /**
     * 创建退货单请求
     */
    @POST("cartsale/submit/createclearanceorder")
         Call<BaseNewResponse<CommitSuccessResponse>>
    creatReturnStockOrder(@Query("repeat_req_token") String repeat_req_token, @Body CreateClearanceRequest request);
}

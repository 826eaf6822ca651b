/*
 * Declares the Retrofit endpoints for goods listing, storage-order submission and replenishment.
 * Retrofit builds the implementation from these annotations. CXOnGoodsModel calls every method
 * except queryrReplenishmentDetails.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.CreateReplenishmentRequestBean;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.ReplenishmentDetailsResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CXOnGoodsService {
    /**
     * The two queryWarehouseGoodsList overloads differ only in argument count. This three-field
     * form posts to cabingoods, and the five-field form posts to storagegoods. Java chooses
     * between them by the number of arguments at the call site.
     */
    @FormUrlEncoded
    @POST("cartsale/query/cabingoods")
    Call<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>> queryWarehouseGoodsList(
            @Field("filter") String filter,
            @Field("catid") int catId,
            @Field("carstockid") int carstockid
    );

    /**
     * The paging fields are sent as pageNum and pageSize, in camel case, unlike the lowercase
     * filter, catid and carstockid.
     */
    @FormUrlEncoded
    @POST("cartsale/query/storagegoods")
    Call<BaseNewResponse<List<CXOnGoodsResponse.RowsBean>>> queryWarehouseGoodsList(
            @Field("filter") String filter,
            @Field("catid") int catId,
            @Field("carstockid") int carstockid,
            @Field("pageNum") int pageno,
            @Field("pageSize") int pagesize
    );

    /**
     * 车仓上货
     *
     * @param token
     * @param orderRequest
     * @return
     */
    @POST("cartsale/submit/storageorder")
    Call<BaseNewResponse<CommitSuccessResponse>> submitOrder(@Query("repeat_req_token") String token,
                                                             @Body CreateStorageOrderRequest orderRequest);


    /**
     * 创建补货
     *
     * @param orderRequest
     * @return
     */
    @POST("cartsale/ask/add")
    Call<BaseNewResponse<Long>> submitReplenishmentOrder(@Body CreateReplenishmentRequestBean orderRequest);

    /**
     * 补货申请  查询补货详情
     *
     * @param askSheetId
     * @return
     */
    @GET("cartsale/ask/get")
    Call<BaseNewResponse<ReplenishmentDetailsResponseBean>> queryrReplenishmentDetails(@Query("sheetid") long askSheetId);

}

package com.torvodor.yoop.zdbvender.business.terminal.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.CreateCarSaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.DeleteUntreatedGoodsRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadCategoryListRequest;
import com.torvodor.yoop.zdbvender.business.response.CreateCarSaleOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCarCabinOrderGoodsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryUntreatedGoodsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * TerminalService 车销接口
 */

public interface TerminalService {
    /**
     * 查询待处理商品记录表
     */
    @FormUrlEncoded
    @POST("cartsale/query/untreatedgoods")
    Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> queryUntreatedGoods(@Field
                                                                                                           ("custid") long custid, @Field("carstockid") int carWarehouseId);

    /**
     * 删除待处理商品记录
     */
    @POST("cartsale/submit/deleteuntreatedgoods")
    Call<BaseNewResponse<Integer>> deleteUntreatedGoods(@Body DeleteUntreatedGoodsRequest request);

    /**
     * 分页查询车销订单商品
     */
    @FormUrlEncoded
    @POST("cartsale/query/carsaleordergoods")
    Call<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> queryCarSaleOrderGoods(
            @Field("custid") long customerId, @Field("filter") String filter,
            @Field("catid") int categoryId, @Field("carstockid") int carstockid, @Field("pageNum") int pageIndex,
            @Field("pageSize") int pageCount, @Field("searchtype") short searchType,
            @Field("sorttype") short sortType);

    /**
     * 查询车厢订单商品
     */
    @FormUrlEncoded
    @POST("cartsale/query/carcabinordergoods")
    Call<BaseNewResponse<List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto>>> queryCarCabinOrderGoods(
            @Field("custid") long customerId, @Field("carstockid") int carstockid);

    /**
     * 加载商品分类列表
     */
    @POST("general/query/list/goodscategory")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> queryCategoryData(@Body LoadCategoryListRequest
                                                                                                 request);

    /**
     * 创建车销订单
     */
    @POST("cartsale/submit/carsaleorder")
    Call<BaseNewResponse<CreateCarSaleOrderResponse>> createCXOrder(@Query("repeat_req_token") String
                                                                             repeatReqToken, @Body
                                                                             CreateCarSaleOrderRequest request);
}

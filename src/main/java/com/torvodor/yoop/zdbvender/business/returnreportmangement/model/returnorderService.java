/*
 * Declares the HTTP endpoints for return orders, goods, warehouse stock, categories and parameters
 * as a Retrofit interface. Each path is resolved against the base URL of the Retrofit instance
 * that creates the proxy, as ReturnReportModel does for the list, details, cancel, check and stock
 * calls. Form-encoded methods send their values as form fields. checkReturnOrder instead sends its
 * request object as the body, converted by the instance's converter.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.CheckRetVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryRetVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryRetVisitOrderListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface returnorderService {
    /**
     * 获取退货订单列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("visit/retorder/orderlist")
    Call<BaseNewResponse<List<QueryRetVisitOrderListResponse.RetOrderGoodsDto>>> queryRetVisitOrderList(@FieldMap Map<String, Object> map);

    /**
     * 获取退货订单详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("visit/retorder/orderdetails")
    Call<BaseNewResponse<QueryRetVisitOrderDetailsResponse>> queryRetVisitOrderDetails(@FieldMap Map<String, Object> map);

    /**
     * 取消退货订单
     *
     * @param req_token
     * @param sheetid
     * @return
     */
    @FormUrlEncoded
    @POST("visit/retorder/cancel")
    Call<BaseNewResponse> cancelReturnOrder(@Query("repeat_req_token") String req_token, @Field("sheetid") long sheetid);

    /**
     * 提交退货订单  退货其他状态
     *
     * @param req_token
     * @param request
     * @return
     */
    @POST("visit/retorder/check")
    Call<BaseNewResponse> checkReturnOrder(@Query("repeat_req_token") String req_token, @Body CheckRetVisitOrderRequest request);

    /**
     * 退货单商品列表查询
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/list/venderordergoods")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsList(@FieldMap Map<String, Object> map);

    /**
     * 常购商品列表查询
     */
    @FormUrlEncoded
    @POST("general/query/list/oftenbuy")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyList(@FieldMap Map<String, Object> map);

    /**
     * 获取仓库信息
     */
    @FormUrlEncoded
    @POST("cartsale/query/stockinfo")
    Call<BaseNewResponse<List<QueryStockResponse.Stock>>> queryStockMsg(@Field("type") int type, @Field("status") int status);

    /**
     * 品类查询
     */
    @POST("general/query/list/goodscategory")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> queryGoodsCategries();

    /**
     * 参数信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/list/para")
    Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> queryParaList(@FieldMap Map<String, Object> map);
}

/*
 * Declares the Retrofit HTTP endpoints for order work: trade details, stock and warehouse queries,
 * the order list and details, the agent list, settle status, goods lists and categories, red
 * packet checks, order check, cancel, an edit-complete change and receipt confirmation. Each
 * method only builds a retrofit2.Call. Nothing is sent until the caller runs execute() or
 * enqueue(), and each Call runs once, so a retry needs clone(). Every reply is wrapped in
 * BaseNewResponse, typed with its payload where one is given. Paths are relative and resolve
 * against the base URL of the Retrofit instance that creates this service.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.request.CheckVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.CheckVisitOrderTipRequest;
import com.torvodor.yoop.zdbvender.business.request.ISSupportRPRequest;
import com.torvodor.yoop.zdbvender.business.request.VisitOrderReceiveConfirmReq;
import com.torvodor.yoop.zdbvender.business.response.CheckVisitOrderTipResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.response.QueryPayTradeDetailCommandResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryVisitOrderListResponse;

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

public interface OrderManagementService {


    /**
     * 查询订单已收款交易明细列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("pay/query/tradedetail")
    public Call<BaseNewResponse<List<QueryPayTradeDetailCommandResponse.TradeDetailInfo>>> queryPayTradeDetail(@FieldMap Map<String, Object> params);

    /**
     * 获取商品库存
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("visit/order/goodsstkqty")
    public Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> queryGoodsStock(@FieldMap Map<String, Object> params);

    /**
     * 查询订单列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("visit/order/orderlist")
    public Call<BaseNewResponse<List<QueryVisitOrderListResponse.OrderGoodsDto>>> queryVisitOrderList(@FieldMap Map<String, Object> params);

    /**
     * 查询订单详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("visit/order/orderdetails")
    public Call<BaseNewResponse<QueryVisitOrderDetailsResponse>> queryVisitOrderDetails(@FieldMap Map<String, Object> params);

    /**
     * 查询所有库存所在仓库
     *
     * @param type
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST("cartsale/query/stockinfo")
    public Call<BaseNewResponse<List<QueryStockResponse.Stock>>> queryStocktList(
            @Field("type") int type, @Field("status") int status);

    /**
     * 查询经销商列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/agent")
    public Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> queryAgentList(@FieldMap Map<String, Object> params);

    /**
     * 查询结款状态
     *
     * @param sheetid
     * @return
     */
    @GET("visit/recsettle/status/query")
    public Call<BaseNewResponse<QuerySettleResponse>> queryRecSettle(@Query("sheetid") long sheetid);

    /**
     * 查询常购商品
     *
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/list/oftenbuy")
    public Call<BaseNewResponse<List<GoodsValue>>> queryOftenBuyList(@FieldMap Map<String, Object> params);

    /**
     * 查询商品分类列表
     *
     * @return
     */
    @POST("general/query/list/goodscategory")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> queryGoodsCategries();

    //查询补货商品
    @FormUrlEncoded
    @POST("general/query/list/askgoods")
    public Call<BaseNewResponse<List<GoodsValue>>> queryReplenishmentAdviceList(@FieldMap Map<String, Object> params);

    /**
     * 查询订货商品
     */
    @FormUrlEncoded
    @POST("general/query/list/venderordergoods")
    public Call<BaseNewResponse<List<GoodsValue>>> queryOrderGoodsList(@FieldMap Map<String, Object> params);

    /**
     * 提交订单,获取红包相关信息
     */
    @POST("visit/order/checkvisitordertip")
    public Call<BaseNewResponse<CheckVisitOrderTipResponse>> checkRedPacketInfo(@Body CheckVisitOrderTipRequest request);

    //判断订单是否支持红包
    @POST("visit/order/issupportrp")
    public Call<BaseNewResponse<Boolean>> checkSupportRedPacket(@Body ISSupportRPRequest request);

    //检查订单
    @POST("visit/order/check")
    public Call<BaseNewResponse<Integer>> checkOrder(@Query("repeat_req_token") String repeatReqToken, @Body CheckVisitOrderRequest request);

    /**
     * 取消订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("visit/order/cancel")
    public Call<BaseNewResponse> cancelOrder(@Query("repeat_req_token") String repeatReqToken,
                                             @FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("visit/order/editcomplete/change")
    Call<BaseNewResponse> editCompleteChange(@Field("sheetid") long sheetid, @Field("opertype") String opertype);


    //确认订单收货
    @POST("visit/order/receiveconfirm")
    public Call<BaseNewResponse> confirmOrderReceive(@Query("repeat_req_token") String repeatReqToken,
                                                     @Body VisitOrderReceiveConfirmReq request);


}

/*
 * Retrofit interface for the customer-ordering screens: goods lookup and search, stock and batch
 * stock, categories, agents, parameter types, sale history, reorder goods, promotion queries,
 * attachments, and creation of visit orders, presale reports and return orders. Each method
 * returns an unstarted Call that the caller executes or enqueues once, cloning it to repeat; base
 * URL and converter come from the Retrofit instance that builds it. Form-encoded methods post
 * fields built from their arguments, while the three create methods and the two methods taking
 * GetCombinationGoodsPromotionListRequest post a serialized request object. Most replies arrive
 * wrapped in BaseNewResponse, but the promotion, discount, batch and sale-history calls return
 * their own response types directly.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.FillGoodsInfoBean;
import com.torvodor.yoop.zdbvender.business.request.CreateReportOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.CreateRetVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.CreateVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.response.BatchidListResponse;
import com.torvodor.yoop.zdbvender.business.response.CombinationGoodsPromotionListResponse;
import com.torvodor.yoop.zdbvender.business.response.CreateReportOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.CreateRetVisitOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.CreateVisitOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.GetAllDiscountsResponse;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadCategoryListResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.response.SaleHistoryResponse;
import com.torvodor.yoop.zdbvender.business.response.SingleGoodsPromotionListResponse;
import com.torvodor.yoop.zdbvender.business.response.bean.ReOrderGoodsBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyCustomerService {

    /*常用单位,包装规则*/
    @FormUrlEncoded
    @POST("general/query/list/fillgoodsinfo")
    Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsList(@FieldMap Map<String, Object> map);

    /*常购列表*/
    @FormUrlEncoded
    @POST("general/query/list/oftenbuy")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOftenBuyList(@FieldMap Map<String, Object> map);


    /*商品搜索列表*/
    @FormUrlEncoded
    @POST("general/query/list/venderordergoods")
    Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsList(@FieldMap Map<String, Object> map);

    /*查询特殊报单类型*/
    @FormUrlEncoded
    @POST("general/query/list/para")
    Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> queryReturnType(@Field("paraid") int paraId);

    /*客户提交报单再次发货　相同订单　相同功能*/
    @POST("visit/order/create")
    Call<BaseNewResponse<CreateVisitOrderResponse>> createVisitOrder(@Query("repeat_req_token") String repeat_req_token,@Body CreateVisitOrderRequest request);

    /*查看常购连锁商 也是代理分组合作商*/
    @POST("general/query/agent")
    @FormUrlEncoded
    Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> queryAgentList(@FieldMap Map<String, Object> map);

    /*查询商品类别列表*/
    @POST("general/query/list/goodscategory")
    Call<BaseNewResponse<List<LoadCategoryListResponse.CategoryDto>>> loadCategoryList();


    /*查询商品库存*/
    @FormUrlEncoded
    @POST("cartsale/query/stockinfo")
    Call<BaseNewResponse<List<QueryStockResponse.Stock>>> queryStock(@Field("type") int type, @Field("status") int status);

    /*通用－单品商品促销查询*/
    @FormUrlEncoded
    @POST("visit/erpprom/prom/goods")
    Call<SingleGoodsPromotionListResponse> getSingleGoodsPromotionList(@FieldMap Map<String, Object> map);

    /*通用－组合商品促销查询*/
    //返回CombinationGoodsPromotionListResponse
    @POST("visit/erpprom/prom/comgoods")
    Call<CombinationGoodsPromotionListResponse> getCombinationGoodsPromotionList(@Body GetCombinationGoodsPromotionListRequest request);

    /**
     * Posts the same GetCombinationGoodsPromotionListRequest body as
     * getCombinationGoodsPromotionList but to the goodsproms path, and its reply is read as
     * GoodsPromsListResponse directly rather than inside BaseNewResponse.
     */
    @POST("visit/erpprom/prom/goodsproms")
    Call<GoodsPromsListResponse> getGoodsPromsList(@Body GetCombinationGoodsPromotionListRequest request);


    /*通用－获取门店促销信息(服务端接口)*/
    @FormUrlEncoded
    @POST("visit/erpprom/custprom")
    Call<GetAllDiscountsResponse> getAllDiscountsList(@FieldMap Map<String, Object> map);

    /*通用－订货辅助信息显示(客户)*/
    @FormUrlEncoded
    @POST("general/query/info/loadshopinfo")
    Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfo(@FieldMap Map<String, Object> map);

    /*通用－查询批次库存*/
    @FormUrlEncoded
    @POST("general/goods/batchqty/query")
    Call<BatchidListResponse> getBatchidList(@FieldMap Map<String, Object> map);

    /*常规订单－按售量历史查询*/
    @FormUrlEncoded
    @POST("visit/presale/salehistory")
    Call<SaleHistoryResponse> querySaleHistory(@FieldMap Map<String, Object> map);

    /*常规订单－重新商品请求*/
    @FormUrlEncoded
    @POST("visit/presale/reorder")
    Call<BaseNewResponse<List<ReOrderGoodsBean>>> queryPresaleReorder(@Field("sheetid") long sheetid,
                                                                       @Field("custid") long custid);

    /*常规订单－再次订单*/
    @FormUrlEncoded
    @POST("visit/order/reorder")
    Call<BaseNewResponse<List<ReOrderGoodsBean>>> queryReOrder(@Field("sheetid") long sheetid,
                                                                       @Field("custid") long custid);

    /*常规订单－拜访报单*/
    @POST("visit/presale/create")
    Call<BaseNewResponse<CreateReportOrderResponse>> createVisitPresale(@Query("repeat_req_token") String repeat_req_token,@Body CreateReportOrderRequest request);

    /*退货*/
    @POST("visit/retorder/create")
    Call<BaseNewResponse<CreateRetVisitOrderResponse>> createRetVisitOrder(@Query("repeat_req_token") String repeat_req_token,@Body CreateRetVisitOrderRequest request);


    /*查询附件列表*/
    @FormUrlEncoded
    @POST("attach/attachment/query")
    Call<BaseNewResponse<AttachmentsBean>>  queryAttachments(@Field("busnumber") String busnumber, @Field("bustype")String bustype);

}

/*
 * Declares the Retrofit endpoints the car-sales screens call: order detail and order list lookups,
 * the goods category list, the replenishment request list, online stock quantities for goods, and
 * the warehouse list. Each method only builds a Call, and nothing is sent until the caller
 * executes or enqueues it. The result arrives wrapped in BaseNewResponse, with the payload typed
 * as the nested bean classes of the response models rather than the outer response classes. All
 * methods but the category query post form-encoded fields; the category query sends its request
 * object as the body.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.ReplenishmentListResponeBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonService {
    /**
     * 车销查询订单详情
     */
    @FormUrlEncoded
    @POST("cartsale/query/storagedetails")
    Call<BaseNewResponse<CXOrderDetailsResponse>> queryCXOrderDetail(
            @Field("sheetid") long sheetId,
            @Field("type") int type
    );

    /**
     * 车销查询单据列表
     */
    @FormUrlEncoded
    @POST("cartsale/query/transferreport")
    Call<BaseNewResponse<List<CXOrdersResponse.CXOnGoodsBean>>> queryCXOrderList(
            @Field("stardate") String startdate,
            @Field("enddate") String enddate,
            @Field("filter") String filter,
            @Field("flag") int flag,
            @Field("type") int type,
            @Field("carstockid") int carstockid,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize,
            @Field("sheetid") long sheetid
    );

    /**
     * 车销商品品类
     */
    @POST("general/query/list/goodscategory")
    Call<BaseNewResponse<List<QueryGoodsCatgoriesResponse.CategoriesBean>>> queryGoodsCategries(
            @Body QueryGoodsCatgoriesRequest request
    );

    /**
     * 车销补货申请单据列表请求
     */
    @FormUrlEncoded
    @POST("cartsale/ask/list")
    Call<BaseNewResponse<List<ReplenishmentListResponeBean>>> queryReplenishmentList(
            @Field("stockid") int stockid,
            @Field("bdate") String bdate,
            @Field("edate") String edate,
            @Field("status") int status,
            @Field("sheettype") int sheettype,
            @Field("goodsquerykey") String goodsquerykey,
            @Field("sheetquerykey") String sheetquerykey,
            @Field("pageSize") int pagesize,
            @Field("pageNum") int pageno,
            @Field("totalRecord") long totalrecord,
            @Field("sortby") String sortby,
            @Field("sorttype") String sorttype
    );

    /**
     * 查询在线商品库存
     */
    @FormUrlEncoded
    @POST("visit/order/goodsstkqty")
    Call<BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>>> queryStkQty(
            @Field("goodsids") String goodsids,
            @Field("stockid") int stockid
    );

    /**
     * 获取仓库列表（不带查询条件）
     */
    @FormUrlEncoded
    @POST("cartsale/query/stockinfo")
    Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> queryWarehouseList(
            @Field("type") int stocktype,
            @Field("status") int carincludesto
    );

    /**
     * 获取仓库列表 stockname搜索仓库名称
     */
    @FormUrlEncoded
    @POST("cartsale/query/stockinfo")
    Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> queryWarehouseList(
            @Field("type") int stocktype,
            @Field("status") int carincludesto,
            @Field("stockname") String stockName
    );
}

package com.torvodor.yoop.zdbvender.business.reportordermangement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.request.CheckReportOrderRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryPresaleOrderListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 报单管理接口
 */
public interface ReportManagementService {
    /**
     * 查询预约单列表
     */
    @FormUrlEncoded
    @POST("visit/presale/orderlist")
    Call<BaseNewResponse<List<QueryPresaleOrderListResponse.OrderGoodsDto>>> queryPresaleOrderList(@FieldMap Map<String, Object> _params);

    /**
     * 报单作废
     */
    @FormUrlEncoded
    @POST("visit/presale/cancel")
    Call<BaseNewResponse> cancelOrder(@Query("repeat_req_token") String _req, @FieldMap Map<String, Object> _params);

    /**
     * 取消完成编辑
     */
    @FormUrlEncoded
    @POST("visit/presale/editcomplete/change")
    Call<BaseNewResponse<Integer>> cancelEditComplete(@Field("sheetid") long _sheetId, @Field("opertype") String _opertype);

    /**
     * 查询预约单详情
     */
    @FormUrlEncoded
    @POST("visit/presale/orderdetails")
    Call<BaseNewResponse<QueryPresaleOrderDetailsResponse>> queryPresaleOrderDetails(@FieldMap Map<String, Object> _params);

    /**
     * 报单校验
     */
    @POST("visit/presale/check")
    Call<BaseNewResponse<Integer>> checkOrder(@Query("repeat_req_token") String _req, @Body CheckReportOrderRequest _params);

    /**
     * 删除预约单虚拟商品
     */
    @FormUrlEncoded
    @POST("visit/presale/virtualgoods/del")
    Call<BaseNewResponse> deleteVgoods(@Field("sheetid") long _sheetId, @Field("vgoodsid") int _vgoodsid);

    /*********************** 报单接口 *************************/
    // 查询报单商品列表
    @FormUrlEncoded
    @POST("general/query/list/venderordergoods")
    Call<BaseNewResponse<List<GoodsValue>>> queryOrderGoodsList(@FieldMap Map<String, Object> _params);

    // 查询适销品牌
    @FormUrlEncoded
    @POST("general/enterprise/brand/query")
    Call<BaseNewResponse<List<BrandBean>>> queryEnterpriseBrand(@FieldMap Map<String, Object> _params);
}

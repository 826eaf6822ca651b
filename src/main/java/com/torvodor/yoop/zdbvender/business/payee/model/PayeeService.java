package com.torvodor.yoop.zdbvender.business.payee.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.BaseResponse;
import com.torvodor.yoop.zdbvender.business.response.CashpayCustomerInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryPayTradeDetailPageResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryTradeInfoResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 支付后台
 **/
public interface PayeeService {

    /**
     * 现金收款确认
     */
    @FormUrlEncoded
    @POST("zdbvender/jsonsrv?")
    Call<BaseResponse> cashPayConfirm(@Query("cmd") String cmd, @Field("param") String param);

    /**
     * 查询交易单
     */
    @FormUrlEncoded
    @POST("zdbvender/jsonsrv?")
    Call<QueryTradeInfoResponse> queryTradeInfo(@Query("cmd") String cmd, @Field("param") String param);

    /**
     * 查询付款人信息
     */
    @FormUrlEncoded
    @POST("zdbvender/jsonsrv?")
    Call<CashpayCustomerInfoResponse> cashpayCustomerInfo(@Query("cmd") String cmd, @Field("param") String param);

    /**
     * 缴费交易查询
     */
    @FormUrlEncoded
    @POST("zdbvender/jsonsrv?")
    Call<QueryPayTradeDetailPageResponse> queryPayTradeDetailPage(@Query("cmd") String cmd, @Field("param") String param);



    //=====================================================新接口======================================
    /**
     * 现金收款确认
     */
    @FormUrlEncoded
    @POST("pay/query/confirm")
    Call<BaseNewResponse> cashPayConfirm(@Field("tradeno") String tradeno);

    /**
     * 查询交易单
     */
    @FormUrlEncoded
    @POST("pay/query/tradeinfo")
    Call<BaseNewResponse<QueryTradeInfoResponse.TradeInfo>> queryTradeInfo(@Field("tradeno") String tradeno);

    /**
     * 查询付款人信息
     */
    @FormUrlEncoded
    @POST("pay/query/cashpaycustomer")
    Call<BaseNewResponse<CashpayCustomerInfoResponse.CustomerInfo>> cashpayCustomerInfo(@Field("bpayaccount") String bpayaccount);

    /**
     * 缴费交易查询
     */
    @FormUrlEncoded
    @POST("pay/query/tradedetailpage")
    Call<BaseNewResponse<List<QueryPayTradeDetailPageResponse.TradeDetailInfo>>> queryPayTradeDetailPage(@Field("custid") long custid, @Field
            ("sheetid") long sheetid, @Field("ordertype") String ordertype, @Field("begindate") String begindate, @Field("enddate") String enddate,
                                                                                                          @Field("payeename") String payeename,
                                                                                                          @Field("pageSize") int pageSize, @Field
            ("pageNum") int pageNo);

}

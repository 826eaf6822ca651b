package com.torvodor.yoop.zdbvender.business.cx.cxmysale.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.print.PrintConfigBean;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 经销订单服务接口
 */

public interface CXOrderService {

    /**
     * 查询经销订单列表
     *
     * @param custid
     * @param sheetid
     * @param custname
     * @param filter
     * @param carstockid
     * @param status
     * @param startdate
     * @param enddate
     * @param pageno
     * @param pageSize
     * @param payflag
     * @param username
     * @return
     */
    @FormUrlEncoded
    @POST("cartsale/query/carsaleorderlist")
    Call<BaseNewResponse<List<QueryCarsaleOrderResponse.CarsaleOrderDto>>> queryCarsaleOrder(@Field("custid") long custid,
                                                                                             @Field("sheetid") long sheetid,
                                                                                             @Field("custname") String custname,
                                                                                             @Field("filter") String filter,
                                                                                             @Field("carstockid") int carstockid,
                                                                                             @Field("status") int status,
                                                                                             @Field("startdate") String startdate,
                                                                                             @Field("enddate") String enddate,
                                                                                             @Field("pageNum") int pageno,
                                                                                             @Field("pageSize") int pageSize,
                                                                                             @Field("payflag") int payflag,
                                                                                             @Field("username") String username);

    /**
     * 查询经销订单详情列表
     *
     * @param sheetid
     * @return
     */
    @FormUrlEncoded
    @POST("cartsale/query/carsaleorderdetail")
    Call<BaseNewResponse<QueryCarsaleOrderDetailResponse>> queryCarsaleOrderDetail(@Field("sheetid") long sheetid);

    /**
     * 经销订单处理
     *
     * @param operattype
     * @param sheetid
     * @return
     */
    @FormUrlEncoded
    @POST("cartsale/operat/carsaleorder")
    Call<BaseNewResponse> operatCarSaleOrder(@Field("operattype") String operattype,
                                             @Field("sheetid") long sheetid);

    /**
     * 补打单补打小票
     *
     * @return
     */
    @POST("attach/print/query")
    Call<BaseNewResponse<PrintConfigBean>> queryPrintConfig();
}

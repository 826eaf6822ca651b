package com.torvodor.yoop.zdbvender.business.customerarrears.contract;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerAccountBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerarrarsListBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordBean;
import com.torvodor.yoop.zdbvender.business.response.PayResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 客户欠款接口
 */
public interface CustomerarrearService {

    //获取欠款客户列表
    @FormUrlEncoded
    @POST("general/finance/customers/list")
    Call<BaseNewResponse<List<CustomerarrarsListBean>>> queryCustomerarrarsList(@Field("custname") String custname, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    //编辑保存客户账款信息
    @FormUrlEncoded
    @POST("general/finance/prerec/add")
    Call<BaseNewResponse> upLoadcustomerAdd(@FieldMap Map<String, Object> map);

    //获取客户账款信息
    @FormUrlEncoded
    @POST("general/finance/customer/account")
    Call<BaseNewResponse<CustomerAccountBean>> queryCustomerAccount(@Field("custid") long custid);

    //获取收款记录列表
    @FormUrlEncoded
    @POST("general/finance/reclist")
    Call<BaseNewResponse<List<ReceiptsRecordBean>>> queryReceiptsRecordList(@FieldMap Map<String, Object> map);

    //获取收款方式
    @GET("pay/paytype/get")
    Call<BaseNewResponse<List<PayTypeBean>>> queryPayType();

    //上传收款结算
    @FormUrlEncoded
    @POST("general/finance/recsettle/quick")
    Call<BaseNewResponse> upLoadFinanceRecsettle(@FieldMap Map<String, Object> map);

    //获取订单支付状态
    @GET("pay/status/get")
    Call<BaseNewResponse<String>> queryPayStatus(@Query("tradeno") String tradeno);

    //修改账单打印次数
    @FormUrlEncoded
    @POST("general/finance/reclist/updateprintnum")
    Call<BaseNewResponse> updatePrintNum(@Field("sheetid") long sheetid, @Field("sheettype") int sheettype);

    //创建扫码支付
    @FormUrlEncoded
    @POST("pay/scdpay/create")
    Call<BaseNewResponse<PayResponse>> createScanPay(@FieldMap Map<String, Object> map);

    //创建唯佰支付
    @FormUrlEncoded
    @POST("pay/wbpay/create")
    Call<BaseNewResponse<PayResponse>> createWeiBaiPay(@FieldMap Map<String, Object> map);

    //创建供应商支付
    @FormUrlEncoded
    @POST("pay/venderscpay/create")
    Call<BaseNewResponse<String>> createVenderScpay(@FieldMap Map<String, Object> map);

}

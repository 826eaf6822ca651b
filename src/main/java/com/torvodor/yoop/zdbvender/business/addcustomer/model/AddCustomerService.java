/*
 * Declares, as a Retrofit interface, the HTTP calls behind adding a customer: submitting shop or
 * platform records, sending and checking SMS codes, loading shop and customer data, and querying
 * or applying to business districts and dictionaries. Retrofit generates the implementation and
 * resolves each relative path against the base URL of the Retrofit instance that creates it. Each
 * method returns a Call that sends nothing until execute or enqueue runs, and a Call may be run
 * only once. Responses are wrapped in BaseNewResponse with a typed payload, except
 * applyBusDistrict, whose raw type leaves the payload untyped.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustToPlatBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.BusDistrictBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.ImproveInfoBindBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.CommonDictBean;
import com.torvodor.yoop.zdbvender.business.response.AddShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.ApprovalConfirmResp;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCustomerListResponse;
import com.torvodor.yoop.zdbvender.business.response.SearchDefaultAreaResponse;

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
 * Four methods, addCustomer, getMsgCode, applyBusDistrict and addCustomerToPlat, send
 * repeat_req_token in the URL query while their other data goes in the form body. FormUrlEncoded
 * methods send Field and FieldMap values as form fields using their string form; Retrofit rejects
 * a null key or null value in a FieldMap with an IllegalArgumentException, and leaves out a single
 * Field whose value is null. searchDefaultArea and queryCommonDic have no form body, the latter
 * sending dicid as a GET query parameter.
 */
public interface AddCustomerService {
    /**
     * 添加客户
     * @param repeatReqToken
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("general/submit/info/addshopinfo")
    Call<BaseNewResponse<AddShopInfoResponse>> addCustomer(@Query("repeat_req_token") String repeatReqToken,
                                                    @FieldMap Map<String, Object> params);


    /**
     *请求验证码
     * @param token
     * @param mobileno
     * @return
     */
    @FormUrlEncoded
    @POST("common/entadd/smscode/send")
    Call<BaseNewResponse<ImproveInfoBindBean>> getMsgCode(@Query("repeat_req_token") String token,
                                                          @Field("mobileno") String mobileno);

    /**
     * 校验验证码
     * @param mobile
     * @param smscode
     * @return
     */
    @FormUrlEncoded
    @POST("common/sms/code/query")
    Call<BaseNewResponse<String>> verificationCode(@Field("mobile") String mobile,
                                                   @Field("smscode") String smscode);
    /**
     * 获取编辑的名片二维码url
     * @param params 代表传递的参数， mgid 为用户ID
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/businesscards")
    Call<BaseNewResponse<ApprovalConfirmResp>>getQRCodeUrl(@FieldMap Map<String, Object> params);
    /**
     * 获取默认区域
     * @return
     */
    @POST("general/query/info/defaultarea")
    Call<BaseNewResponse<SearchDefaultAreaResponse>> searchDefaultArea();
    /**
     * 加载商家信息
     *  mgid	必填，用户ID
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/info/loadshopinfo")
    Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfo(@FieldMap Map<String, Object> params);

    /**
     * 加载商家信息
     *  eid	必填，商家ID
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/info/customerinfobyeid")
    Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoByEid(@FieldMap Map<String, Object> params);

    /**
     * 根据手机号搜索客户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("general/query/info/customerlist")
    Call<BaseNewResponse<List<QueryCustomerListResponse.CustomerDto>>> queryDataByMobile(@FieldMap Map<String, Object> params);

    /**
     * 查询商圈
     *  mgid	        必填，用户ID
     searchtype     必填，0:查询申请过的商圈和创建的商圈 ，1：查询全部商圈，2查询申请过的商圈 5查询创建的商圈
     pageno	        必填，起始页（1起始）
     area	                必填，营业执照 区域ID
     *
     */
    @FormUrlEncoded
    @POST("general/bdmall/query")
    Call<BaseNewResponse<List<BusDistrictBean>>> queryBusDistrict(@FieldMap Map<String, Object> params);

    /**
     * 申请商圈
     *  joinname	            必填，商圈名称
     mgid                    必填，商圈ID
     joinmgid                必填，商品会员ID
     jointype                必填，　1：创建／查询／申请

     */
    @FormUrlEncoded
    @POST("common/bdmall/joinapply")
    Call<BaseNewResponse> applyBusDistrict(@Query("repeat_req_token") String repeatReqToken,
                                           @FieldMap Map<String, Object> params);

    /**
     * 获取新建商家品牌和经营信息
     * @param dicid
     * @return
     */
    @GET("common/dic/query")
    Call<BaseNewResponse<List<CommonDictBean>>> queryCommonDic(@Query("dicid") String dicid);

    /*
    *添加客户到平台
    * */
    @FormUrlEncoded
    @POST("common/ent/add")
    Call<BaseNewResponse<AddCustToPlatBean>> addCustomerToPlat(@Query("repeat_req_token") String repeatReqToken,
                                                    @FieldMap Map<String, Object> params);
}

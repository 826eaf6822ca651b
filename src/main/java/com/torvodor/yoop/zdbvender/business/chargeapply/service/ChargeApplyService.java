package com.torvodor.yoop.zdbvender.business.chargeapply.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeApplyRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeCheckRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeDetailBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeItemBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargePicSubmitRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.CustBean;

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

/**
 * 行政费用相关接口
 */

public interface ChargeApplyService {
    //*******************************行政费用申请*****************************************
    /**
     * 获取行政费用申请列表
     *
     * @param params 查询参数
     * @return 费用申请列表
     */
    @FormUrlEncoded
    @POST("fee/apply/page")
    Call<BaseNewResponse<List<ChargeItemBean>>> getChargeList(@FieldMap Map<String, Object> params);
    /**
     * 获取行政费用定额规则明细
     *
     * @param actid 定额ID
     * @return 定额基本信息
     */
    @FormUrlEncoded
    @POST("fee/apply/detail/")
    Call<BaseNewResponse<ChargeDetailBean>> getChargeDetail(@Field("actid") long actid,@Field("custid") long custid);
    /**
     * 申请新的行政费用
     *
     * @param request 申请定额信息
     * @return 定额ID
     */
    @POST("fee/apply/add")
    Call<BaseNewResponse<Long>> chargeApply(@Body ChargeApplyRequest request);

    /**
     * 行政费用审核
     *
     * @param request 审核信息
     * @return actid
     */
    @POST("fee/apply/check")
    Call<BaseNewResponse<Long>> chargeCheck(@Body ChargeCheckRequest request);

    /**
     * 删除行政费用申请
     *
     * @param actid 定额规则ID
     * @return 提示信息
     */
    @FormUrlEncoded
    @POST("fee/apply/delete/")
    Call<BaseNewResponse> deleteCharge(@Field("actid") long actid);
    /**
     * 提交费用申请相关图片
     *
     * @param request 相关图片信息
     */
    @POST("fee/apply/pic/submit")
    Call<BaseNewResponse<ChargeDetailBean>> picSubmit(@Body ChargePicSubmitRequest request);

    /**
     * 查询费用申请参与客户
     *
     * @param actid 定额ID
     * @return 参与客户列表
     */
    @GET("fee/apply/detail/cust/list")
    Call<BaseNewResponse<List<CustBean>>> queryJoinedCust(@Query("actid") long actid);
}

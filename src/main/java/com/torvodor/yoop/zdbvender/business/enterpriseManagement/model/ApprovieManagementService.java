package com.torvodor.yoop.zdbvender.business.enterpriseManagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.MyApplyBean;
import com.torvodor.yoop.zdbvender.business.request.AuditBatchRequest;
import com.torvodor.yoop.zdbvender.business.request.CreateEvectionInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.CreateGoOutInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.CreateLeaveInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.CreateOverTimeInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryLeaveInfoDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.BaseEnterpriseDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryApproveEvectionDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryApproveEworkDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryApproveGoOutDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryApproveLeaveDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryEvectionInfoDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryEworkInfoDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoOutInfoDetailResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 审批管理
 *
 */

public interface ApprovieManagementService {
    /**
     * 查询审批类别信息
     *
     * @param serviceno        单号
     * @param servicetype      单据类型 String
     * @return
     */
    @GET("oa/approvemgr/detail/get")
    Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveLeaveDetailsResponse>>> queryApproveLeaveInfoDetail(@Query("serviceno") String serviceno,
                                                                                                                 @Query("servicetype") String servicetype);
    /**
     * 查询审批类别信息
     *
     * @param serviceno        单号
     * @param servicetype      单据类型 String
     * @return
     */
    @GET("oa/approvemgr/detail/get")
    Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveGoOutDetailsResponse>>> queryApproveGoOutInfoDetail(@Query("serviceno") String serviceno,
                                                                                                                     @Query("servicetype") String servicetype);

    /**
     * 查询审批类别信息
     *
     * @param serviceno        单号
     * @param servicetype      单据类型 String
     * @return
     */
    @GET("oa/approvemgr/detail/get")
    Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEworkDetailsResponse>>> queryApproveEworkInfoDetail(@Query("serviceno") String serviceno,
                                                                                                                   @Query("servicetype") String servicetype);

    /**
     * 查询审批类别信息
     *
     * @param serviceno        单号
     * @param servicetype      单据类型 String
     * @return
     */
    @GET("oa/approvemgr/detail/get")
    Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEvectionDetailsResponse>>> queryApproveEvectionInfoDetail(@Query("serviceno") String serviceno,
                                                                                                                           @Query("servicetype") String servicetype);


    /**
     * 请假申请
     *
     * @param body
     * @return
     */
    @POST("oa/leaveaskmgr/add")
    Call<BaseNewResponse<Long>> addLeaveApply(@Query("repeat_req_token") String repeat_req_token,
                                              @Body CreateLeaveInfoRequest body);

    /**
     * 查询请假申请详情
     *
     * @param leaveno
     * @return
     */
    @GET("oa/leaveaskmgr/detail/get")
    Call<BaseNewResponse<QueryLeaveInfoDetailResponse>> queryLeaveInfoDetail(@Query("leaveno") String leaveno);

    /**
     * 编辑请假申请
     *
     * @param body
     * @return
     */
    @POST("oa/leaveaskmgr/edit")
    Call<BaseNewResponse<Long>> editLeaveApply(@Query("repeat_req_token") String repeat_req_token,
                                               @Body CreateLeaveInfoRequest body);

    /**
     * 删除请假申请
     *
     * @param leaveid
     * @return
     */
    @FormUrlEncoded
    @POST("oa/leaveaskmgr/delete")
    Call<BaseNewResponse<Long>> deleteLeaveApply(@Query("repeat_req_token") String repeat_req_token,
                                                 @FieldMap Map<String, Object> leaveid);


    /**
     * 添加外出申请
     *
     * @param body
     * @return
     */
    @POST("oa/gooutaskmgr/add")
    Call<BaseNewResponse<Long>> addGoOutApply(@Query("repeat_req_token") String repeat_req_token,
                                              @Body CreateGoOutInfoRequest body);

    /**
     * 编辑外出申请
     *
     * @param body
     * @return
     */
    @POST("oa/gooutaskmgr/edit")
    Call<BaseNewResponse<Long>> editGoOutApply(@Query("repeat_req_token") String repeat_req_token,
                                               @Body CreateGoOutInfoRequest body);

    /**
     * 删除外出申请
     *
     * @param gooutid
     * @return
     */
    @FormUrlEncoded
    @POST("oa/gooutaskmgr/delete")
    Call<BaseNewResponse<Long>> deleteGoOutApply(@Query("repeat_req_token") String repeat_req_token,
                                                 @FieldMap Map<String, Object> gooutid);

    /**
     * 查询外出申请详情
     *
     * @param gooutno
     * @return
     */
    @GET("oa/gooutaskmgr/detail/get")
    Call<BaseNewResponse<QueryGoOutInfoDetailResponse>> queryGoOutInfoDetail(@Query("gooutno") String gooutno);

    /**
     * 加班申请
     *
     * @param body
     * @return
     */
    @POST("oa/eworkaskmgr/add")
    Call<BaseNewResponse<Long>> addEworkApply(@Query("repeat_req_token") String repeat_req_token,
                                              @Body CreateOverTimeInfoRequest body);

    /**
     * 编辑加班申请
     *
     * @param body
     * @return
     */
    @POST("oa/eworkaskmgr/edit")
    Call<BaseNewResponse<Long>> editEworkApply(@Query("repeat_req_token") String repeat_req_token,
                                               @Body CreateOverTimeInfoRequest body);

    /**
     * 删除加班申请
     *
     * @param eworkid
     * @return
     */
    @FormUrlEncoded
    @POST("oa/eworkaskmgr/delete")
    Call<BaseNewResponse<Long>> deleteEworkApply(@Query("repeat_req_token") String repeat_req_token,
                                                 @FieldMap Map<String, Object> eworkid);

    /**
     * 查询加班申请详情
     *
     * @param eworkno
     * @return
     */
    @GET("oa/eworkaskmgr/detail/get")
    Call<BaseNewResponse<QueryEworkInfoDetailResponse>> queryEworkInfoDetail(@Query("eworkno") String eworkno);

    /**
     * 出差申请
     *
     * @param body
     * @return
     */
    @POST("oa/evectionaskmgr/add")
    Call<BaseNewResponse<Long>> addEvectionApply(@Query("repeat_req_token") String repeat_req_token,
                                                 @Body CreateEvectionInfoRequest body);

    /**
     * 编辑出差申请
     *
     * @param body
     * @return
     */
    @POST("oa/evectionaskmgr/edit")
    Call<BaseNewResponse<Long>> editEvectionApply(@Query("repeat_req_token") String repeat_req_token,
                                                  @Body CreateEvectionInfoRequest body);

    /**
     * 删除出差申请
     *
     * @param evectionid
     * @return
     */
    @FormUrlEncoded
    @POST("oa/evectionaskmgr/delete")
    Call<BaseNewResponse<Long>> deleteEvectionApply(@Query("repeat_req_token") String repeat_req_token,
                                                    @FieldMap Map<String, Object> evectionid);

    /**
     * 查询出差申请详情
     *
     * @param evectionno
     * @return
     */
    @GET("oa/evectionaskmgr/detail/get")
    Call<BaseNewResponse<QueryEvectionInfoDetailResponse>> queryEvectionInfoDetail(@Query("evectionno") String evectionno);

    /**
     * 查询抄送给我的申请
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("oa/approvemgr/ctrec/query/page")
    Call<BaseNewResponse<List<MyApplyBean>>> queryCarbonCopyList(@FieldMap Map<String, Object> map);

    /**
     * 查询待我审批
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("oa/approvemgr/rec/query/page")
    Call<BaseNewResponse<List<MyApplyBean>>> queryMyApproveList(@FieldMap Map<String, Object> map);

    /**
     * 查询我申请的所有单据
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("oa/approvemgr/allapply/query")
    Call<BaseNewResponse<List<MyApplyBean>>> queryMyApplyAllList(@FieldMap Map<String, Object> map);

    /**
     * 单据审批
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("oa/approvemgr/audit")
    Call<BaseNewResponse<Long>> audit(@Query("repeat_req_token") String repeat_req_token,@FieldMap Map<String, Object> map);

    /**
     * 待我审批批量审批
     * @param auditBatchRequest
     * @return
     */
    @POST("oa/approvemgr/audit/batch")
    Call<BaseNewResponse<Long>> auditBatch(@Query("repeat_req_token") String repeat_req_token,@Body AuditBatchRequest auditBatchRequest);
}

package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.BranchOfficeBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 分公司，总公司工艺单相关接口
 */
public interface CheckTechnologicalProcessService {

    /**
     * 总公司待审核工艺书任务列表
     */
    @POST("oa/process/task/list")
    @FormUrlEncoded
    Call<BaseNewResponse<List<CheckProcessListResponseBean>>> queryProcessList(@FieldMap Map<String, Object> body);

    /**
     * 总公司工艺书详情
     *
     * @param formid 表单ID(要审核表单数据的ID)
     */
    @GET("oa/process/task/get/{formid}")
    Call<BaseNewResponse<CheckProcessDetailsBean>> queryProcessDetails(@Path("formid") long formid);

    /**
     * 分公司审批--列表数据
     */
    @GET("oa/process/task/othercom/list")
    Call<BaseNewResponse<List<BranchOfficeBean>>> queryBranchOfficeList();

    /**
     * 获取首页待审批数据
     */
    @GET("oa/process/task/count/get")
    Call<BaseNewResponse<Integer>> queryTaskCount();

    /**
     * 分公司工艺书详情
     *
     * @param formid 表单ID(要审核表单数据的ID)
     */
    @GET("oa/process/task/get/{formid}/{occureid}/{occuruserid}")
    Call<BaseNewResponse<CheckProcessDetailsBean>> queryOtherComProcessDetails(@Path("formid") long formid, @Path("occureid") int occureid, @Path("occuruserid") long occuruserid);

    /**
     * 总公司审核工艺书
     */
    @POST("oa/process/task/audit")
    @FormUrlEncoded
    Call<BaseNewResponse> auditProcess(@FieldMap Map<String, Object> body);

    /**
     * 删除工艺书单据
     */
    @POST("oa/process/task/del")
    @FormUrlEncoded
    Call<BaseNewResponse> deleteProcess(@FieldMap Map<String, Object> body);

    /**
     * 提交暂存的工艺书单据
     */
    @POST("oa/process/task/submit")
    @FormUrlEncoded
    Call<BaseNewResponse> submitProcess(@FieldMap Map<String, Object> body);
}

package com.torvodor.yoop.zdbvender.business.enterpriseManagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInfoGroupBean;
import com.torvodor.yoop.zdbvender.business.request.QueryClockInfoDetailListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryClockInfoDetailRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryClockInfoDetailListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryClockInfoDetailResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 考勤通用接口
 *
 */

public interface ClockManagementService {
    /**
     * 查询打卡记录列表
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("oa/staff/signmgr/signrec/page/query")
    Call<BaseNewResponse<List<ClockInfoGroupBean>>> queryClockInfoList(@FieldMap Map<String, Object> map);

    /**
     * 创建打卡信息
     *
     * @param map 打卡信息
     * @return recid
     */
    @FormUrlEncoded
    @POST("oa/staff/signmgr/add")
    Call<BaseNewResponse<Integer>> createClockInfo(@Query("repeat_req_token") String repeat_req_token,
                                                   @FieldMap Map<String, Object> map);

    /**
     * 查询打卡记录详情（按日期）
     *
     * @return
     */
    @POST("oa/staff/signmgr/signinfo/bydate/get")
    Call<BaseNewResponse<QueryClockInfoDetailResponse>> queryClockInfoDetail(@Query("repeat_req_token") String repeat_req_token,@Body QueryClockInfoDetailRequest info);

    /**
     * 查询打卡记录详情（按日期)
     *
     * @return
     */
    @POST("oa/staff/signmgr/signinfo/bydate/get")
    Call<BaseNewResponse<QueryClockInfoDetailListResponse>> queryClockInfoDetailList(@Query("repeat_req_token") String repeat_req_token,@Body QueryClockInfoDetailListRequest info);
}

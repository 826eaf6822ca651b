package com.torvodor.yoop.zdbvender.business.enterpriseManagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.DepartmentBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.response.CaculateDateRangeResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentSignGroupResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentStaffInfoResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 员工服务通用接口
 *
 */

public interface CommonInfoService {
    /**
     * 查询当前部门可打卡人员
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("oa/common/staff/query")
    Call<BaseNewResponse<List<EmployeeBean>>> queryStaffList(@FieldMap Map<String, Object> map);

    /**
     * 查询部门列表
     * @return
     */
    @GET("oa/common/departstaff/query")
    Call<BaseNewResponse<List<DepartmentBean>>> queryDepartStaff();

    /**
     * 查询当前打卡人员所属排班信息
     *
     * @return
     */
    @GET("oa/common/currentsigngroup/query")
    Call<BaseNewResponse<QueryCurrentSignGroupResponse>> queryCurrentSignGroup();

    /**
     * 查询当前人员信息
     *
     * @return
     */
    @GET("oa/common/currentstaff/get")
    Call<BaseNewResponse<QueryCurrentStaffInfoResponse>> queryCurrentStaffInfo();

    /**
     * 计算开始时间和结束时间的总天数
     * @param starttime
     * @param endtime
     * @return
     */
    @GET("oa/common/caculatedaterange/get")
    Call<BaseNewResponse<CaculateDateRangeResponse>> caculateDateRange(@Query("starttime") String starttime,
                                                                       @Query("endtime") String endtime);
    /**
     * 计算开始时间和结束时间之间的工作时长
     * @param starttime
     * @param endtime
     * @return
     */
    @GET("oa/common/caculateworktime/get")
    Call<BaseNewResponse<CaculateDateRangeResponse>> caculateEworkDateRange(@Query("starttime") String starttime,
                                                                            @Query("endtime") String endtime);

    /**
     * 	发起人员地理位置定位
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("locationmgr/add")
    Call<BaseNewResponse<Long>> queryLocatAdd(@FieldMap Map<String, Object> map);

    /**
     * 查询人员地理位置记录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("locationmgr/rec/bydate/query/list")
    Call<BaseNewResponse<LocationMgrBean>> queryLocatMgr(@FieldMap Map<String, Object> map);


    /**
     * 查询发起定位人员的列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("locationmgr/locatstaff/query/page")
    Call<BaseNewResponse<List<EmployeeLocationBean>>> queryLocatStaff(@FieldMap Map<String, Object> map);

}

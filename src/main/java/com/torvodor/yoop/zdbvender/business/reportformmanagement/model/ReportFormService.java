/*
 * Declares the two form-encoded POST endpoints, relative to the Retrofit base URL, that
 * ReportFormModel calls. Each map entry is sent as one form field; query results are parsed into a
 * list of ReportBean inside BaseNewResponse, while the add call returns a raw BaseNewResponse.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportFormService {
    //查询日报
    @POST("daily/query/page")
    @FormUrlEncoded
    Call<BaseNewResponse<List<ReportBean>>> queryReportFormList(
            @FieldMap Map<String, Object> params
    );
    //添加日报
    @POST("daily/add")
    @FormUrlEncoded
    Call<BaseNewResponse> addReportForm(
            @FieldMap Map<String, Object> params
    );
}

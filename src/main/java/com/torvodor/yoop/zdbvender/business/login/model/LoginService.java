/*
 * Declares the login-related HTTP endpoints as a Retrofit interface. These are form-encoded
 * jsonsrv commands for login, login-info submission and update checks, GET lookups of server
 * addresses by enterprise id or mobile number, and a JSON POST for statistics.
 */
package com.torvodor.yoop.zdbvender.business.login.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.CommitStatisticsRequest;
import com.torvodor.yoop.zdbvender.business.response.BaseResponse;
import com.torvodor.yoop.zdbvender.business.response.CheckVersionResponse;
import com.torvodor.yoop.zdbvender.business.response.UserLoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("zdbvender/jsonsrv?")
    Call<UserLoginResponse> login(@Query("cmd") String cmd, @Field("param") String param);

    /**
     * 提交登录信息
     */
    @FormUrlEncoded
    @POST("zdbvender/jsonsrv?")
    Call<BaseResponse> submitLoginInfo(@Query("cmd") String cmd, @Field("param") String param);


    @GET("zdb_switcher/getAccessInfo.html?")
    Call<QuerySiteByEidResponse> querySiteByEid(@Query("request") String request);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike querySiteByEid.
     */
    @GET("/zdb_switcher/getAccessInfoByMobileno.html?")
    Call<QuerySiteByEidResponse> querySiteByMobil(@Query("request") String request);

    /**
     * The Retrofit converter serializes the bean as the request body;
     * LoginModel.commitOprationRecord calls it.
     */
    @POST("attach/statistics")
    Call<BaseNewResponse> commitOprationRecord(@Body CommitStatisticsRequest request);


    /**
     * 检查版本更新
     */
    @FormUrlEncoded
    @POST("appupdate/jsonsrv?")
    Call<CheckVersionResponse> checkUpdate(@Query("cmd") String cmd, @Field("param") String param);
}

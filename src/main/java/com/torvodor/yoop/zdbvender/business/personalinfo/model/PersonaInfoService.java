package com.torvodor.yoop.zdbvender.business.personalinfo.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.personalinfo.bean.PersonInfoBean;
import com.torvodor.yoop.zdbvender.business.response.CheckVersionResponse;
import com.torvodor.yoop.zdbvender.business.response.ShareResponse;
import com.torvodor.yoop.zdbvender.business.response.ZdbSpreadResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 个人中心接口: 个人信息、修改密码、绑定手机、验证码、推广、退出登录, 以及更新服务器上的版本检查和分享
 */
public interface PersonaInfoService {

    @POST("general/query/personinfo")
    Call<BaseNewResponse<PersonInfoBean>> querryInfo();

    @FormUrlEncoded
    @POST("common/user/pswd/modify")
    Call<BaseNewResponse> changePassword(@Query("repeat_req_token") String token, @Field("eid") int eid,
                                         @Field("userid") int userId, @Field("pswd") String pswd,
                                         @Field("newpswd") String newPswd, @Field("mobilephone") String mobilePhone,
                                         @Field("pwdtype") int pwdType);

    @FormUrlEncoded
    @POST("common/user/mobile/bind")
    Call<BaseNewResponse<String>> bindMobile(@Query("repeat_req_token") String token, @Field("eid") int eid,
                                             @Field("userid") int userId, @Field("handletype") int handleType,
                                             @Field("mobileno") String mobileNo, @Field("smscode") String smsCode,
                                             @Field("password") String password);

    @FormUrlEncoded
    @POST("common/sms/code/send")
    Call<BaseNewResponse> getVerificationCode(@Field("mobile") String mobile);

    @POST("general/query/spread")
    Call<BaseNewResponse<ZdbSpreadResp>> getSpreadData();

    @FormUrlEncoded
    @POST("common/token/logout")
    Call<BaseNewResponse<String>> loginOut(@Field("token") String token);

    /**
     * checkUpdate and getShareData post to the same path. Only the cmd query value and the
     * response type tell them apart.
     */
    @FormUrlEncoded
    @POST("appupdate/jsonsrv?")
    Call<CheckVersionResponse> checkUpdate(@Query("cmd") String cmd, @Field("param") String param);

    @FormUrlEncoded
    @POST("appupdate/jsonsrv?")
    Call<ShareResponse> getShareData(@Query("cmd") String cmd, @Field("param") String param);
}

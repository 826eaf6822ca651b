/*
 * Declares the Retrofit endpoints the login flow calls; each returns a Call that does nothing
 * until the caller executes or enqueues it. The form-encoded methods send every map entry as a
 * form field, while loginInfo posts with no fields and gets its user info wrapped in
 * BaseNewResponse.
 */
package com.torvodor.yoop.zdbvender.business.login;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.ExpreienceResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.LoginInfoResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.NewPhoneLoginResult;
import com.torvodor.yoop.zdbvender.business.login.bean.TokenResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginCenterService {

    /**
     * 体验版登录
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("experience/acct/query")
    Call<ExpreienceResponse> experience(@FieldMap Map<String, String> param);


    /**
     * Values are typed Object, so Retrofit turns each into its string form before encoding.
     */
    @FormUrlEncoded
    @POST("login")
    Call<TokenResponse> login(@FieldMap Map<String, Object> param);


    /**
     * Not marked FormUrlEncoded because Retrofit rejects a form-encoded method that has no field
     * parameters.
     */
    @POST("general/query/logininfo")
    Call<BaseNewResponse<LoginInfoResponse.UserInfo>> loginInfo();


    @FormUrlEncoded
    @POST("person/login/entlist")
    Call<NewPhoneLoginResult> phoneLogin(@FieldMap Map<String, Object> param);


}

/*
 * Declares the Retrofit form-encoded POST to common/token/get, which sends a token and a validity
 * time and returns an unexecuted call whose body wraps an AccessTokenResponse.
 */
package com.torvodor.yoop.zdbvender.business.login;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.AccessTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/***
 *@功能:token
 ***/
public interface AccessTokenService {
    @FormUrlEncoded
    @POST("common/token/get")
    Call<BaseNewResponse<AccessTokenResponse>>getAccountToken(@Field("token") String tokenid,@Field("validtime") long validtime);
}

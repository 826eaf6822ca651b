package com.torvodor.yoop.zdbvender.business.login;

import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 登录中心接口公共参数: 登录前尚无会话, 只带设备号devid
 */
public class LoginBasicParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Replaces any existing devid. A null IMEI becomes an empty value, so the parameter is
        // always present.
        HttpUrl url = chain.request().url().newBuilder()
                .setQueryParameter("devid", Constant.IMEI == null ? "" : Constant.IMEI)
                .build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}

package com.torvodor.yoop.zdbvender.business.login;

import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 业务接口公共参数: 每个请求的URL带上设备号devid, 登录后再带上当前会话的accessToken和sessionId
 * (TokenInterceptor刷新会话时替换的就是这三个参数)
 */
public class BasicParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // setQueryParameter replaces any devid already in the URL instead of adding a second one.
        // A null IMEI is sent as an empty value.
        HttpUrl.Builder url = chain.request().url().newBuilder()
                .setQueryParameter("devid", Constant.IMEI == null ? "" : Constant.IMEI);
        User user = Session.instance().getUser();
        // With no session user, only devid is added. Null token or session values are sent as
        // empty strings.
        if (user != null) {
            url.setQueryParameter("accessToken", user.getAccessToken() == null ? "" : user.getAccessToken())
                    .setQueryParameter("sessionId", user.getSessionId() == null ? "" : user.getSessionId());
        }
        // The request is rebuilt from the original with only the URL swapped, so method, headers
        // and body are kept.
        return chain.proceed(chain.request().newBuilder().url(url.build()).build());
    }
}

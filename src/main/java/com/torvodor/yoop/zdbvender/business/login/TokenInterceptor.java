/*
 * OkHttp interceptor that retries a request once when the server reports an expired token.
 * intercept sends the request, and isTokenValid reads the body from a buffered copy and parses it
 * as BaseNewResponse. If that response says the token expired, getNewSessionId obtains a new
 * session id synchronously from LoginPresenter, using the user, person and org held in Session.
 * The request is then rebuilt with fresh accessToken, devid and sessionId query parameters and
 * sent again. The second response is returned as is, without another check.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.model.LoginModel;
import com.torvodor.yoop.zdbvender.business.login.presenter.LoginPresenter;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
private final String TAG = TokenInterceptor.class.getName();
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 原始请求
        Response response = chain.proceed(request);
        // Token已过期，更新Token
        if (!isTokenValid(response)) {
            // The refresh runs on the same thread as this network call, so the original request
            // waits until a new session id is obtained.
            String newSessionId = getNewSessionId();
            Log.d("TokenInterceptorNew","SessionId refreshed");
            String devid = Constant.IMEI;
            // An empty device id is refreshed once through the application and reread from
            // Constant.IMEI.
            if (devid == null || devid.length() <= 0) {
                TempletApplication.refreshDevid();
                devid = Constant.IMEI;
            }
            // Falls back to an empty string when there is no user or no access token, so the query
            // parameter is still set.
            String accessToken = "";
            if (Session.instance().getUser() != null && Session.instance().getUser().getAccessToken() != null) {
                accessToken = Session.instance().getUser().getAccessToken();
            }

            // setQueryParameter replaces any existing value, so a URL that already had
            // sessionId=old ends up with only the new id; other query parameters and the path are
            // kept.
            HttpUrl.Builder authorizedUrlBuilder = request.url().newBuilder()
                    .scheme(request.url().scheme())
                    .host(request.url().host())
                    .setQueryParameter("accessToken", accessToken)
                    .setQueryParameter("devid", devid)
                    .setQueryParameter("sessionId", newSessionId);

            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sDateFormat.format(new Date());
            LogUtil.d(TAG, "拦截器重新发送参数请求  devid:" + devid);
            LogUtil.d(TAG, "LoginName:" + Session.instance().getUser().getLoginName() + "UserId:"+ Session.instance().getUser().getUserId() + "========拦截器重新发送参数请求===");

            // 重新请求
            Request newRequest = request.newBuilder()
                    .header("Content-type",
                            "application/x-www-form-urlencoded; charset=UTF-8")
                    .method(request.method(), request.body())
                    .url(authorizedUrlBuilder.build())
                    .build();
            // The first response's body is closed before proceeding again so its connection is
            // released.
            response.body().close();
            response = chain.proceed(newRequest);
        }

        return response;
    }

    private String getNewSessionId() {

        LoginPresenter presenter = new LoginPresenter(new LoginModel());
        // Eid, login name, token and experience flag come from the current user, with the person
        // and org records passed alongside; whatever the presenter returns is used as the new
        // sessionId.
        String sessionId = presenter
                .getSyncAccessToken(
                        Session.instance().getUser().getEid(), Session
                                .instance().getUser()
                                .getLoginName(), Session
                                .instance().getUser()
                                .getToken(), Session
                                .instance().getUser()
                                .isExperience(),
                        Session.instance().getPerson(), Session
                                .instance().getOrg());

        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sDateFormat.format(new Date());
        if (Session.instance().getUser() != null){
            LogUtil.d(TAG, "获取新的SessionId LoginName:" + Session.instance().getUser().getLoginName() + "UserId:"+ Session.instance().getUser().getUserId() + "======AccessToken过期,刷新AccessToken过期===" );
        }


        return sessionId;

    }

    /* 判断token是否有效，已过期时返回false */
    private boolean isTokenValid(Response response) throws IOException {
        boolean notExpired = true;
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE loads the whole body into the source buffer; reading from a
        // clone leaves that buffer intact, so the caller can still read the full body afterwards.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        // The charset declared in the Content-Type header is used when present; otherwise UTF-8.
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        String bodyString = buffer.clone().readString(charset);

        // A body that is not JSON, or otherwise fails to parse, leaves notExpired at true, so the
        // response passes through without a retry.
        try {
            Gson gson = new Gson();
            BaseNewResponse baseRes = gson.fromJson(bodyString, new TypeToken<BaseNewResponse>() {
            }.getType());

            if (baseRes != null && baseRes.isTokenExpired()) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String curTime = sDateFormat.format(new Date());
                if (Session.instance().getUser() != null){
                    LogUtils.dBug(TAG, "LoginName:" + Session.instance().getUser().getLoginName() + "UserId:"+ Session.instance().getUser().getUserId() + "======AccessToken过期===" + curTime);
                }
                notExpired = false;
            } else {
                Log.d("TokenInterceptor","没过期");
                notExpired = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notExpired;
    }
}

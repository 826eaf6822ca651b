/*
 * Performs the network side of login: account/password login, phone-number login, fetching the
 * logged-in user's info, exchanging a token for an access token (asynchronously or blocking), and
 * uploading usage statistics. Each asynchronous method builds a Retrofit call from a service
 * interface on one of NetworkUtil's Retrofit instances and enqueues it. It then reports to the
 * caller's RequestCallback with either the response body or a message that NetworkUtil derives
 * from the failure. The login and access-token calls are kept in fields so cancel() can abort
 * them, and getAccessToken and getSyncAccessToken share one field, so cancel() reaches whichever
 * of the two was started last. phoneLogin reshapes the server's NewPhoneLoginResult into the
 * PhoneLoginResult the caller expects, and commitOprationRecord lazily creates an
 * OprationRecordHelper and updates it after a successful upload.
 */
package com.torvodor.yoop.zdbvender.business.login.model;

import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.AccessTokenService;
import com.torvodor.yoop.zdbvender.business.login.LoginCenterService;
import com.torvodor.yoop.zdbvender.business.login.bean.AccessTokenResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.CommitStatisticsRequest;
import com.torvodor.yoop.zdbvender.business.login.bean.LoginInfoResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.LoginRequest;
import com.torvodor.yoop.zdbvender.business.login.bean.NewPhoneLoginResult;
import com.torvodor.yoop.zdbvender.business.login.bean.PhoneLoginResult;
import com.torvodor.yoop.zdbvender.business.login.bean.TokenResponse;
import com.torvodor.yoop.zdbvender.business.login.contract.LoginContract;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.RSAUtil;
import com.torvodor.yoop.zdbvender.business.util.RequestCallback;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel implements LoginContract.Model {

    private Call<BaseNewResponse<LoginInfoResponse.UserInfo>> mLoginInfoResponseCall;
    private Call<BaseNewResponse<AccessTokenResponse>> accessTokenResponseCall;
    private Call<TokenResponse> tokenResponseCall;
    private Call<NewPhoneLoginResult> mPhoneLoginCall;
    private Call<BaseNewResponse<String>> responseCall;

    /**
     * Created on the first statistics upload that the server reports as successful, then reused
     * for later ones.
     */
    private OprationRecordHelper mRecordHelper;


    /**
     * Builds a LoginRequest from the credentials plus device and location details, flattens it to
     * a map and posts it to the login-center service; the TokenResponse body goes to
     * listener.onSuccess.
     */
    @Override
    public void login(int eid, String account, String mobileNo, String mobileToken, String password, String appType, final RequestCallback<TokenResponse> listener) {
        // Requested token lifetime of 7 days in milliseconds: 7*24*3600*1000 = 604,800,000, which
        // fits in an int before it is widened to long.
        long validtime = 7 * 24 * 3600 * 1000;
        // 对密码进行rsa加密
        try {
            // The incoming password is replaced by its encrypted form before it is put into the
            // request, using the embedded public key and the utf-8 charset.
            password = RSAUtil.encrypt(
                    password,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClTSvO20HpROCnffbzqx5gOmAx6zBLe8s0vfjT\n" +
                            "nZF1UU0GUO1+CRuFaLoBGY9jnPYBqRoNXZo3O37bfQOgjZ9AjPcn1fpljSJpE7J+LbaCtcC0GGPw\n" +
                            "X+Dr8HfD3AYHKz+KMzdNClr28zoaNzJr6kDQ7wGXgblOYljGfJLY/Glx8wIDAQAB\n", "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEid(eid);
        loginRequest.setAccount(account);
        loginRequest.setMobileNo(mobileNo);
        loginRequest.setPassword(password);
        loginRequest.setMobileToken(mobileToken);
        loginRequest.setAppType(appType);
        loginRequest.setValidtime(validtime);
        // 获取用户设备信息
        loginRequest.setDevbrand(DeviceUtil.getDeviceBrand() + "(v-" + TempletApplication.APPLICATION_VERSION + ")");
        loginRequest.setDevmobileno(DeviceUtil.getDevicePhone(TempletApplication.APPLICATION));
        // Latitude, longitude and address are read from the static Constant fields at call time,
        // so they carry whatever was stored there last.
        loginRequest.setLatitude(Constant.CUR_LATITUDE);
        loginRequest.setLongitude(Constant.CUR_LONGITUDE);
        loginRequest.setLoginaddr(Constant.CUR_BAIDUADDRESS);
        loginRequest.setDevtype(DeviceUtil.getDeviceModel());
        loginRequest.setSystemtype("Android");
        loginRequest.setSystemvers(Constant.CUR_OSVENSION);

        // The login-center call takes a field map rather than the bean itself, so
        // NetworkUtil.objectToMap converts the request first.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(loginRequest);

        // Kept in a field so cancel() can abort it while it is in flight.
        tokenResponseCall = NetworkUtil.getRetrofitLoginCenterInstance().create(LoginCenterService.class).login(objectMap);

        tokenResponseCall.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                // The body is forwarded without checking the HTTP status; for a non-2xx reply
                // Retrofit's body() is null, so the listener must handle a null TokenResponse.
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                // Network errors, cancellation and conversion errors arrive here, and NetworkUtil
                // turns the Throwable into the message handed to the listener.
                listener.onFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }


    /**
     * Fetches the current user's info from the vender server rather than the login center and
     * forwards the body as is, which is null for non-2xx replies.
     */
    @Override
    public void getLoginInfo(final RequestCallback<BaseNewResponse<LoginInfoResponse.UserInfo>> callback) {
        mLoginInfoResponseCall = NetworkUtil.getVenderRetrofitInstance().create(LoginCenterService.class).loginInfo();
        mLoginInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoginInfoResponse.UserInfo>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoginInfoResponse.UserInfo>> call, Response<BaseNewResponse<LoginInfoResponse.UserInfo>> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoginInfoResponse.UserInfo>> call, Throwable t) {
                callback.onFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Uploads usage statistics and is not part of LoginContract.Model. When the HTTP reply is 2xx
     * and its body reports success, the local record helper updates its frequency; a body that
     * reports failure is only logged with its retMsg.
     */
    public void commitOprationRecord(CommitStatisticsRequest request) {
        // Uses LoginService from this package on the vender Retrofit instance, unlike the login
        // and phone-login calls, which go to the login center.
        Call<BaseNewResponse> call = NetworkUtil.getVenderRetrofitInstance().create(LoginService.class).commitOprationRecord(request);
        call.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        if (mRecordHelper == null) {
                            // Built once with the application context and then kept in
                            // mRecordHelper.
                            mRecordHelper = new OprationRecordHelper(TempletApplication.APPLICATION);
                        }
                        mRecordHelper.updateFrequency();
                    } else {
                        LogUtil.e("commitOprationRecord", response.body().getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                // The failure is only logged, because this method takes no callback to notify.
                LogUtil.e("commitOprationRecord", t);
            }
        });
    }

    /**
     * Posts the phone-login parameters to the login center and maps the reply into a
     * PhoneLoginResult. The result carries retCode and retMsg, the mobile token, an init-finished
     * flag, the first init record and one account entry per enterprise.
     */
    @Override
    public void phoneLogin(final Map<String, Object> paramsMap, final RequestCallback<PhoneLoginResult> callback) {
        mPhoneLoginCall = NetworkUtil.getRetrofitLoginCenterInstance().create(LoginCenterService.class).phoneLogin(paramsMap);

        mPhoneLoginCall.enqueue(new Callback<NewPhoneLoginResult>() {
            @Override
            public void onResponse(Call<NewPhoneLoginResult> call, Response<NewPhoneLoginResult> response) {
                // A null body (e.g. a non-2xx response) is reported as a failure with the HTTP
                // status message.
                NewPhoneLoginResult phoneLoginResult = response.body();
                if (phoneLoginResult != null) {
                    NewPhoneLoginResult.NewPhoneLogin phoneLogin =  phoneLoginResult.getResult();
                    PhoneLoginResult result = new PhoneLoginResult();
                    // A body that has no result object is treated as a failure carrying the
                    // server's retMsg.
                    if (phoneLogin != null) {
                        result.setRetCode(phoneLoginResult.getRetCode());
                        result.setRetMsg(phoneLoginResult.getRetMsg());
                        // Initialization counts as finished when the server lists no init records,
                        // so a null or empty initlist gives true.
                        result.setInitFinish(phoneLogin.getInitlist() == null || phoneLogin.getInitlist().size() == 0);
                        result.setToken(phoneLogin.getMobileToken());

                        // Only the first init record is exposed: with three entries, the recordid
                        // and status at index 0 are used and the other two are ignored.
                        if (phoneLogin.getInitlist() != null && phoneLogin.getInitlist().size() > 0) {
                            List<NewPhoneLoginResult.InitPhoneLogin> initPhoneLoginLis = phoneLogin.getInitlist();
                            PhoneLoginResult.LoginEqInfo eqInfo = new PhoneLoginResult.LoginEqInfo();
                            eqInfo.setRecordId(initPhoneLoginLis.get(0).getRecordid());
                            eqInfo.setStatus(initPhoneLoginLis.get(0).getStatus());
                            result.setLoginEqInfo(eqInfo);
                        }

                        // In this branch the account list is always set, empty rather than null
                        // when entlist is missing or empty.
                        List<PhoneLoginResult.LoginAccountInfo> loginAccountInfoList = new ArrayList<>();
                        if (phoneLogin.getEntlist() != null && phoneLogin.getEntlist().size() > 0) {
                            List<NewPhoneLoginResult.EntlistPhoneLogin> entlistPhoneLoginList = phoneLogin.getEntlist();
                            for (int i = 0; i < entlistPhoneLoginList.size(); i++) {
                                PhoneLoginResult.LoginAccountInfo loginAccountInfo = new PhoneLoginResult.LoginAccountInfo();
                                loginAccountInfo.setEid(String.valueOf(entlistPhoneLoginList.get(i).getEid()));
                                loginAccountInfo.seteName(entlistPhoneLoginList.get(i).getEname());
                                loginAccountInfo.setAddress(entlistPhoneLoginList.get(i).getAddress());
                                // Every account gets the phone number from the request map under
                                // the key mobileno, not from the server reply; if that key is
                                // absent, String.valueOf yields the text "null".
                                loginAccountInfo.setMobileNo(String.valueOf(paramsMap.get("mobileno")));
                                loginAccountInfo.setLoginName(entlistPhoneLoginList.get(i).getAccount());
                                loginAccountInfo.setPersonId(entlistPhoneLoginList.get(i).getUserid());
                                loginAccountInfo.setOrgType(entlistPhoneLoginList.get(i).getOrgtype());
                                loginAccountInfoList.add(loginAccountInfo);
                            }
                        }
                        result.setAccounts(loginAccountInfoList);
                        callback.onSuccess(result);
                    } else {
                        callback.onFailure(phoneLoginResult.getRetMsg());
                    }
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<NewPhoneLoginResult> call, Throwable t) {
                callback.onFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Exchanges a login token for an access token valid for 8 days (8*24*3600*1000 = 691,200,000
     * ms). A non-2xx reply becomes a fixed failure message, while a 2xx body is forwarded without
     * further checks.
     */
    public void getAccessToken(String token, final String devid, final RequestCallback<BaseNewResponse<AccessTokenResponse>> listener) {
        long validtime = 8 * 24 * 3600 * 1000;
        // Stored in the same field that getSyncAccessToken uses, so cancel() aborts whichever of
        // the two was started last.
        accessTokenResponseCall = NetworkUtil.getVenderRetrofitInstance().create(AccessTokenService.class).getAccountToken(token, validtime);
        accessTokenResponseCall.enqueue(new Callback<BaseNewResponse<AccessTokenResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<AccessTokenResponse>> call, Response<BaseNewResponse<AccessTokenResponse>> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailure("获取accessToken失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<AccessTokenResponse>> call, Throwable t) {
                listener.onFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 同步获取accessToken，失败时返回null
     */
    public BaseNewResponse<AccessTokenResponse> getSyncAccessToken(String token) {
        // Blocks the calling thread on execute(), so it must not run on the Android main thread,
        // where network I/O throws NetworkOnMainThreadException.
        BaseNewResponse<AccessTokenResponse> accessTokenResponse = null;
        long validtime = 8 * 24 * 3600 * 1000;
        // Uses a separate Retrofit instance meant for synchronous token fetches, with the same
        // 8-day validity as getAccessToken.
        accessTokenResponseCall = NetworkUtil.getRetrofitMGSyncAccessTokenInstance().create(AccessTokenService.class).getAccountToken(token, validtime);
        try {
            Response<BaseNewResponse<AccessTokenResponse>> responseResponse = accessTokenResponseCall.execute();
            // Non-2xx replies and IOExceptions both leave the result null, while runtime
            // exceptions from execute() propagate to the caller.
            if (responseResponse.isSuccessful()) {
                accessTokenResponse = responseResponse.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return accessTokenResponse;
    }

    /**
     * Aborts the pending login and access-token calls if they were started; Retrofit then reports
     * each one through its onFailure, so the callbacks receive a failure message.
     */
    @Override
    public void cancel() {
        if (tokenResponseCall != null) {
            tokenResponseCall.cancel();
        }
        if (accessTokenResponseCall != null) {
            accessTokenResponseCall.cancel();
        }
    }
}

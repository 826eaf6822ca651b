/*
 * Signs a vendor user in and keeps the shared Session singleton filled with that user's tokens and
 * profile. A password login runs as a chain of asynchronous requests through LoginModel: login
 * gets a token, getAccessToken turns it into an access token and session id, getLoginInfo fetches
 * profile and permission data, and saveAccountInfo builds the final User. Each later step is
 * started only from the success callback of the step before it. phoneLogin is separate and only
 * hands its result to the view. getSyncAccessToken blocks on a refresh of an existing token and
 * either updates the session's tokens or opens LoginActivity.
 */
package com.torvodor.yoop.zdbvender.business.login.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.login.LoginUtil;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.login.bean.AccessTokenResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.LoginInfoResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.OrgInfo;
import com.torvodor.yoop.zdbvender.business.login.bean.PersonInfo;
import com.torvodor.yoop.zdbvender.business.login.bean.PhoneLoginResult;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.login.bean.TokenResponse;
import com.torvodor.yoop.zdbvender.business.login.contract.LoginContract;
import com.torvodor.yoop.zdbvender.business.login.model.LoginModel;
import com.torvodor.yoop.zdbvender.business.util.RequestCallback;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;

import java.util.Map;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginModel loginModel;
    /**
     * May be null when the one-argument constructor is used. getSyncAccessToken and getLoginInfo
     * check for null, but login, phoneLogin and getAccessToken call it without a check, so those
     * need an instance built with a view.
     */
    private LoginContract.View loginView;

    public LoginPresenter(LoginModel loginModel, LoginContract.View loginView) {
        this.loginModel = loginModel;
        this.loginView = loginView;
    }

    /**
     * Builds a presenter with no view, so only paths that check loginView for null, such as
     * getSyncAccessToken, can run on it.
     */
    public LoginPresenter(LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    /**
     * Returns the server's session id. It returns an empty string when loginModel is null, when
     * the response is null, or when the response fails but still carries a result; that last case
     * takes neither branch and does nothing else.
     */
    @Override
    public String getSyncAccessToken(int eid, String account, String token, boolean isExperience,
                                     PersonInfo personInfo, OrgInfo orgInfo) {
        String sessionId = "";
        if (loginModel != null) {
            BaseNewResponse<AccessTokenResponse> accessTokenResponse = loginModel.getSyncAccessToken(token);

            if (accessTokenResponse != null && accessTokenResponse.isSuccess()) {
                AccessTokenResponse accessTokenBean = accessTokenResponse.getResult();
                AccessTokenResponse.UserInfoBean userInfo = accessTokenResponse.getResult().getUserInfo();
                // The session id is read before the user-info check, so it is returned even when
                // the redirect branch below runs.
                sessionId = accessTokenBean.getSessionId();
                if (userInfo != null) {
                    sessionId = accessTokenBean.getSessionId();
                    // Replaces only the tokens of the user already in Session; if Session has no
                    // user, nothing is stored, but the view is still told the login succeeded.
                    updateAccessTokenInfo(token, accessTokenBean.getAccessToken(), accessTokenBean.getSessionId());
                    if (loginView != null) {
                        loginView.loginSucceed();
                    }
                } else {
                    if (loginView != null) {
                        loginView.showMessage("登录中心Token过期 user info为空");
                    }
                    // The activity is started from the application context, which is not an
                    // Activity, so Android requires FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP brings an
                    // existing LoginActivity forward and removes activities above it.
                    Intent intent = new Intent(TempletApplication.APPLICATION, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TempletApplication.APPLICATION.startActivity(intent);
                }
            } else if (accessTokenResponse != null && accessTokenResponse.getResult() == null) {
                // 同步Token返回为null，表示该token在登录中心已过期!所以跳转到登录界面，进行账号登录进行获取token。
                LogUtil.d("登录中心Token过期");
                if (loginView != null) {
                    loginView.showMessage("登录中心Token过期");
                }
                // Same redirect as the missing-user-info case, used when a failed response has no
                // result.
                Intent intent = new Intent(TempletApplication.APPLICATION, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TempletApplication.APPLICATION.startActivity(intent);
            }
        }
        return sessionId;
    }


    /**
     * Sends the fixed type value "vender" to the model. The flag is carried through the whole
     * chain unchanged and only read in saveAccountInfo, where "account" or "phone" chooses what is
     * persisted.
     */
    @Override
    public void login(int eid, String account, String mobileNo, String mobileToken, final String password, final String flag) {
        loginView.showLoadingProgress(true);
        loginModel.login(eid, account, mobileNo, mobileToken, password, "vender", new RequestCallback<TokenResponse>() {
            public void onSuccess(TokenResponse response) {
                // Progress is hidden before the response is inspected, so every outcome clears the
                // spinner.
                loginView.showLoadingProgress(false);
                if (response != null) {
                    if (response.isSuccess()) {
                        String token = response.getResult();
                        if (!TextUtils.isEmpty(token)) {
                            // isExperience is always false on this path. The person and org info
                            // from the token response travel through every step to
                            // saveAccountInfo.
                            getAccessToken(token, password, eid, account, flag, false, response.getPersoninfo(), response.getOrginfo());
                        } else {
                            if (loginView != null) {
                                loginView.showMessage("获取Token信息为空!");
                            }
                        }
                    } else {
                        loginView.showMessage(response.getRetMsg());
                    }
                } else {
                    loginView.showMessage("接口数据获取失败");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                loginView.showLoadingProgress(false);
                loginView.showMessage(errorMsg);
            }
        });
    }

    /**
     * The map is passed to the model as it is, and on success the whole result goes to the view;
     * nothing is written to Session here.
     */
    @Override
    public void phoneLogin(Map<String, Object> objectMap) {
        loginView.showLoadingProgress(true);
        loginModel.phoneLogin(objectMap, new RequestCallback<PhoneLoginResult>() {
            @Override
            public void onSuccess(PhoneLoginResult response) {
                loginView.showLoadingProgress(false);
                if (response.isSuccess()) {
                    loginView.phoneLoginSuccess(response);
                } else {
                    loginView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                loginView.showLoadingProgress(false);
                loginView.showMessage(errorMsg);
            }
        });
    }

    /**
     * Sends the token with Constant.IMEI. On success it stores a first User in Session before
     * calling getLoginInfo, so Session already holds the tokens while the second request runs;
     * saveAccountInfo later replaces that User with a fuller one.
     */
    public void getAccessToken(final String token, final String passWord, final int eid,
                               final String account, final String flag, final boolean isExperience, final PersonInfo personInfo, final OrgInfo orgInfo) {
        loginView.showLoadingProgress(true);
        loginModel.getAccessToken(token, Constant.IMEI, new RequestCallback<BaseNewResponse<AccessTokenResponse>>() {
            @Override
            public void onSuccess(BaseNewResponse<AccessTokenResponse> response) {
                loginView.showLoadingProgress(false);
                AccessTokenResponse accessTokenBean = response.getResult();
                // A null result ends the chain with no message; the spinner has already been
                // hidden above.
                if (accessTokenBean != null) {
                    if (response.isSuccess()) {
                        // Without user info the name, id and mobile fields below cannot be filled,
                        // so the chain stops here.
                        if (accessTokenBean.getUserInfo() == null) {
                            loginView.showMessage("登录中心Token过期 user info为空");
                            return;
                        }
                        User user = new User();
                        user.setEid(eid);
                        user.setLoginName(accessTokenBean.getUserInfo().getAccount());
                        user.setRealName(accessTokenBean.getUserInfo().getRealname());
                        user.setPswd(passWord);
                        user.setUserId((int) accessTokenBean.getUserInfo().getUserid());
                        user.setMobilePhone(accessTokenBean.getUserInfo().getMobile());
                        user.setUserType(accessTokenBean.getUserInfo().getUsertype());
                        user.setToken(token);
                        user.setAccessToken(accessTokenBean.getAccessToken());
                        user.setSessionId(accessTokenBean.getSessionId());
                        Session.instance().setUser(user);
                        getLoginInfo(eid, account, token, accessTokenBean.getAccessToken(), accessTokenBean.getSessionId(), accessTokenBean, passWord, flag, isExperience, personInfo, orgInfo);
                    } else {
                        loginView.showMessage(response.getRetMsg());
                    }
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                loginView.showLoadingProgress(false);
                if (loginView != null) {
                    loginView.showMessage(errorMsg);
                }
            }
        });
    }

    /**
     * The request takes no arguments; the token values and flags given here are only carried into
     * saveAccountInfo once the profile comes back.
     */
    private void getLoginInfo(final int eid, final String account, String token, String accessToken, String sessionId,
                              final AccessTokenResponse tokenResponse, final String password, final String flag, final boolean isExperience,
                              final PersonInfo personInfo, final OrgInfo orgInfo) {
        if (loginView != null) {
            loginView.showLoadingProgress(true);
        }
        loginModel.getLoginInfo(new RequestCallback<BaseNewResponse<LoginInfoResponse.UserInfo>>() {
            @Override
            public void onSuccess(BaseNewResponse<LoginInfoResponse.UserInfo> response) {
                if (loginView != null) {
                    loginView.showLoadingProgress(false);
                }
                if (response == null) {
                    loginView.showMessage("获取用户信息失败!");
                } else {
                    if (response.isSuccess()) {
                        if (response.getResult() != null) {
                            // Session is filled before loginSucceed, so the view sees the complete
                            // user when it reacts.
                            saveAccountInfo(eid, account, token, accessToken, sessionId, password, flag, isExperience, response.getResult(), tokenResponse, personInfo, orgInfo);
                            if (loginView != null) {
                                loginView.loginSucceed();
                            }
                        } else {
                            if (loginView != null) {
                                loginView.showMessage("获取用户信息失败!");
                            }
                        }
                    } else {
                        if (loginView != null) {
                            loginView.showMessage(response.getRetMsg());
                        }
                    }
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                // Both calls sit inside the null check, so a null view means a failed request
                // leaves no trace.
                if (loginView != null) {
                    loginView.showMessage(errorMsg);
                    loginView.showLoadingProgress(false);
                }
            }
        });
    }

    /**
     * Does not create a user; with an empty Session this is a no-op.
     */
    private void updateAccessTokenInfo(String token, String accessToken, String sessionId) {
        if (Session.instance().getUser() != null) {
            Session.instance().getUser().setToken(token);
            Session.instance().getUser().setAccessToken(accessToken);
            Session.instance().getUser().setSessionId(sessionId);
        }
    }

    /**
     * Merges identity fields (name, id, mobile) from the access-token response with vendor, stock,
     * price and permission fields from the login-info response. The result overwrites whatever
     * User getAccessToken stored.
     */
    private void saveAccountInfo(int eid, String account, String token, String accessToken, String sessionId, String passWord, String flag,
                                 boolean isExperience, LoginInfoResponse.UserInfo userInfo, AccessTokenResponse tokenResponse, PersonInfo personInfo, OrgInfo orgInfo) {
        PreferenceAccountInfo info;

        User user = new User();
        user.setEid(eid);
        user.setLoginName(tokenResponse.getUserInfo().getAccount());
        user.setRealName(tokenResponse.getUserInfo().getRealname());
        user.setPswd(passWord);
        user.setUserId(Long.valueOf(tokenResponse.getUserInfo().getUserid()).intValue());
        user.setMobilePhone(tokenResponse.getUserInfo().getMobile());
        // The user type comes from the login-info response, not from the access-token response
        // used in getAccessToken.
        user.setUserType(userInfo.getUserType());
        user.setDelaydates(userInfo.getDelaydates());
        user.setToken(token);
        user.setAccessToken(accessToken);
        user.setSessionId(sessionId);
        // The start time is kept in whole seconds, for example 12345678 ms becomes 12345.
        long currentTime = System.currentTimeMillis() / 1000;
        user.setAccessTokenStartTime(currentTime);
        user.setExperience(isExperience);
        user.setSalebymultiminorderqty(userInfo.getSalebymultiminorderqty());
        user.setnStockFlag(userInfo.getnStockFlag());
        user.setModifyPriceFlag(userInfo.getModifyPriceFlag());
        user.setViewVSaleFlag(userInfo.getViewVSaleFlag());
        user.setUserType(user.getUserType());
        user.setVenderName(userInfo.getVenderName());
        /*APP 权限字段*/
        user.setCreateSaleCheck(userInfo.getCreatesalecheck());
        user.setPricerange(userInfo.getPricerange());
        user.setGiftright(userInfo.getGiftright());
        user.setRetrevisehigh(userInfo.getRetrevisehigh());
        user.setCarsalepartrec(userInfo.getCarsalepartrec());
        user.setSelectmobilepic(userInfo.getSelectmobilepic());
        user.setCreatepresalecheck(userInfo.getCreatepresalecheck());
        user.setCreditcheck(userInfo.getCreditcheck());

        /*设置Session的user信息*/
        Session.instance().setUser(user);
        // Org and person are replaced only when present, so earlier values in Session survive a
        // login that returns none.
        if (orgInfo != null) {
            Session.instance().setOrg(orgInfo);
        }
        if (personInfo != null) {
            Session.instance().setPerson(personInfo);
        }
        /**
         * 账号密码登录成功后保存登录账号和登录密码
         */
        if (flag.equals("account")) {
            info = new PreferenceAccountInfo();
            info.setEid(Session.instance().getUser().getEid());
            // Only the account branch records the user id, read back from the User just put in
            // Session.
            info.setUserId(String.valueOf(Session.instance().getUser().getUserId()));
            info.setFlag("account");
            info.setAccountName(account);
            info.setAcc_password(passWord);
            info.setToken(token);
            info.setExperience(isExperience);
            LoginUtil.saveUser(tokenResponse, userInfo, account, passWord, eid, token);
        } else if (flag.equals("phone")) {
            info = new PreferenceAccountInfo();
            info.setEid(Session.instance().getUser().getEid());
            info.setFlag("phone");
            // The phone branch records the mobile number from the access-token response rather
            // than the account argument. LoginUtil.saveUser still gets the same arguments in both
            // branches.
            info.setLogin_phone(tokenResponse.getUserInfo().getMobile());
            info.setPhone_password(passWord);
            info.setToken(token);
            info.setExperience(isExperience);
            LoginUtil.saveUser(tokenResponse, userInfo, account, passWord, eid, token);
        }
    }
}

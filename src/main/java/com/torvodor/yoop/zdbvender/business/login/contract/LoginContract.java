package com.torvodor.yoop.zdbvender.business.login.contract;

import com.torvodor.yoop.zdbvender.base.BaseModel;
import com.torvodor.yoop.zdbvender.base.BasePresenter;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.login.bean.LoginInfoResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.OrgInfo;
import com.torvodor.yoop.zdbvender.business.login.bean.PersonInfo;
import com.torvodor.yoop.zdbvender.business.login.bean.PhoneLoginResult;
import com.torvodor.yoop.zdbvender.business.login.bean.TokenResponse;
import com.torvodor.yoop.zdbvender.business.util.RequestCallback;

import java.util.Map;

/**
 * 登录MVP契约
 */
public interface LoginContract {

    interface Model extends BaseModel {
        /**
         * login here takes appType in the last string position, where Presenter.login takes flag.
         * The result arrives only through the listener, as a TokenResponse.
         */
        void login(int eid, String account, String mobileNo, String mobileToken, String password, String appType,
                   RequestCallback<TokenResponse> listener);

        void getLoginInfo(RequestCallback<BaseNewResponse<LoginInfoResponse.UserInfo>> callback);

        /**
         * Phone login parameters travel as a free-form map; nothing here checks which keys are
         * present.
         */
        void phoneLogin(Map<String, Object> paramsMap, RequestCallback<PhoneLoginResult> callback);
    }

    interface View extends BaseView {
        void loginSucceed();

        void phoneLoginSuccess(PhoneLoginResult response);
    }

    interface Presenter extends BasePresenter {
        /**
         * Returns its String directly, unlike the callback-based methods above.
         */
        String getSyncAccessToken(int eid, String account, String token, boolean isExperience,
                                  PersonInfo personInfo, OrgInfo orgInfo);

        void login(int eid, String account, String mobileNo, String mobileToken, String password, String flag);

        void phoneLogin(Map<String, Object> objectMap);
    }
}

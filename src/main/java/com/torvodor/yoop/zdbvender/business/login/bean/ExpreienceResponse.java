package com.torvodor.yoop.zdbvender.business.login.bean;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import java.io.Serializable;

/**
 * Response envelope whose result is an ExperienceAccount. eid is a String here, unlike the int eid
 * of LoginRequest, so it must be parsed before it is copied across.
 */
public class ExpreienceResponse extends BaseNewResponse<ExpreienceResponse.ExperienceAccount> {

    public static class ExperienceAccount implements Serializable {
        private String eid;
        private String loginName;
        private String password;

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}

package com.torvodor.yoop.zdbvender.business.login.bean;

import java.io.Serializable;

/**
 * Token reply. accessToken and sessionId are null if absent, and userInfo may be null, so check it
 * before reading its fields.
 */
public class AccessTokenResponse implements Serializable {
    private String accessToken;
    private String sessionId;
    private UserInfoBean userInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfoBean implements Serializable {
        /**
         * userid is a long here, while request beans such as PullMsgRequest carry an int userId.
         * Narrowing a value above Integer.MAX_VALUE wraps to a wrong id.
         */
        private long userid;
        private String account;
        private String realname;
        private String mobile;
        private String email;
        private int usertype;

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getUsertype() {
            return usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }
    }
}

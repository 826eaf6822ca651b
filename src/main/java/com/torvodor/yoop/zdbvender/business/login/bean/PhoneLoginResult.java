package com.torvodor.yoop.zdbvender.business.login.bean;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Unlike NewPhoneLoginResult, the login fields sit on the response itself, and the generic payload
 * is untyped Object.
 */
public class PhoneLoginResult extends BaseNewResponse<Object> {
    private String token;
    private boolean initFinish;
    private LoginEqInfo loginEqInfo;
    private List<LoginAccountInfo> accounts;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isInitFinish() {
        return initFinish;
    }

    public void setInitFinish(boolean initFinish) {
        this.initFinish = initFinish;
    }

    public LoginEqInfo getLoginEqInfo() {
        return loginEqInfo;
    }

    public void setLoginEqInfo(LoginEqInfo loginEqInfo) {
        this.loginEqInfo = loginEqInfo;
    }

    public List<LoginAccountInfo> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<LoginAccountInfo> accounts) {
        this.accounts = accounts;
    }

    /**
     * Holds a record id and a status. The field is named recordId here but recordid in
     * NewPhoneLoginResult.InitPhoneLogin, so the two beans do not map onto each other by field
     * name.
     */
    public static class LoginEqInfo implements Serializable {
        private long recordId;
        private int status;

        public long getRecordId() {
            return recordId;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One account the user can log in as. eid is a String; ChooseLoginAccountDialog matches it
     * against the int eid of PreferenceAccountInfo through String.valueOf. An eid written with,
     * say, a leading zero would therefore never match.
     */
    public static class LoginAccountInfo implements Serializable {
        private String eid;
        private String eName;
        private String address;
        private String loginName;
        private String mobileNo;
        private long personId;
        private int orgType;

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        /**
         * The accessors are named geteName and seteName after the field eName;
         * ChooseLoginAccountDialog calls geteName by that name.
         */
        public String geteName() {
            return eName;
        }

        public void seteName(String eName) {
            this.eName = eName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public long getPersonId() {
            return personId;
        }

        public void setPersonId(long personId) {
            this.personId = personId;
        }

        public int getOrgType() {
            return orgType;
        }

        public void setOrgType(int orgType) {
            this.orgType = orgType;
        }
    }
}

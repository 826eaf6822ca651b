package com.torvodor.yoop.zdbvender.business.login.bean;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Response whose data payload is a NewPhoneLogin; this class adds no fields of its own beyond
 * BaseNewResponse.
 */
public class NewPhoneLoginResult extends BaseNewResponse<NewPhoneLoginResult.NewPhoneLogin> {

    /**
     * Payload of the phone login: a mobile token plus two lists. Neither list has an initial
     * value, so each is null until set and callers must check before iterating.
     */
    public static class NewPhoneLogin implements Serializable {
        private String mobileToken;
        private List<InitPhoneLogin> initlist;
        private List<EntlistPhoneLogin> entlist;

        public String getMobileToken() {
            return mobileToken;
        }

        public void setMobileToken(String mobileToken) {
            this.mobileToken = mobileToken;
        }

        public List<InitPhoneLogin> getInitlist() {
            return initlist;
        }

        public void setInitlist(List<InitPhoneLogin> initlist) {
            this.initlist = initlist;
        }

        public List<EntlistPhoneLogin> getEntlist() {
            return entlist;
        }

        public void setEntlist(List<EntlistPhoneLogin> entlist) {
            this.entlist = entlist;
        }
    }

    /**
     * One entry of initlist: a record id and an integer status. The status values are not defined
     * in this class.
     */
    public static class InitPhoneLogin implements Serializable {
        private long recordid;
        private int status;

        public long getRecordid() {
            return recordid;
        }

        public void setRecordid(long recordid) {
            this.recordid = recordid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One entry of entlist. eid is an int here, while PhoneLoginResult.LoginAccountInfo holds eid
     * as a String, so comparing the two needs a conversion.
     */
    public static class EntlistPhoneLogin implements Serializable {
        private int eid;
        private String ename;
        private String address;
        private String account;
        private long userid;
        private int orgtype;

        public int getEid() {
            return eid;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public int getOrgtype() {
            return orgtype;
        }

        public void setOrgtype(int orgtype) {
            this.orgtype = orgtype;
        }
    }
}

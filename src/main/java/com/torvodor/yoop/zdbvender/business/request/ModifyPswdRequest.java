package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Declares its own eid and userId instead of extending BaseRequest, so it has no getUrl.
 */
public class ModifyPswdRequest implements Serializable {
    private int eid;
    private int userId;
    private String mobilePhone;
    /**
     * pswd and newpswd are plain strings, held as such in memory and in any serialized form of
     * this object.
     */
    private String pswd;
    private String newpswd;
    private int pwdType;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPswd() {
        return pswd;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }

    public String getNewpswd() {
        return newpswd;
    }

    public void setNewpswd(String newpswd) {
        this.newpswd = newpswd;
    }

    public int getPwdType() {
        return pwdType;
    }

    public void setPwdType(int pwdType) {
        this.pwdType = pwdType;
    }
}

package com.torvodor.yoop.zdbvender.business.personalinfo.bean;

import java.io.Serializable;

/**
 * Holds the same values PersonaInfoService.bindMobile sends as form fields. Unset ints stay 0 and
 * unset strings stay null.
 */
public class HandleBindPhoneRequest implements Serializable {
    private int eid;
    private int userId;
    private int handleType;
    private String mobileNo;
    private String password;
    private String smsCode;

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

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}

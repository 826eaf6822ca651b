package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Both fields start null, and nothing here checks the phone number or password format.
 */
public class RestPswdRequest implements Serializable {
    private String mobilePhone;
    private String pswd;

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
}

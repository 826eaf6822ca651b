package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Carries eid and userId itself rather than through BaseRequest. Unset String fields stay null.
 */
public class ModifyUserInfoRequest implements Serializable {
    private int eid;
    private int userId;
    private String realName;
    private String mobilePhone;
    private String email;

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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

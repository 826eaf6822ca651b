package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

public class UserLoginRequest implements Serializable {
    /**
     * eid is a boxed Integer, so it stays null when unset, unlike version, which defaults to 0.
     * Unboxing a null eid throws.
     */
    private Integer eid;
    private String loginName;
    private String pswd;
    private int version;

    public Integer getEid() {
        return eid;
    }

    public void setEid(Integer eid) {
        this.eid = eid;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPswd() {
        return pswd;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

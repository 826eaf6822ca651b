package com.torvodor.yoop.zdbvender.business.login.bean;

import java.io.Serializable;

/**
 * Saved account details for a later login. eid is an int, and ChooseLoginAccountDialog compares
 * String.valueOf(eid) with the String eid of LoginAccountInfo to mark the last login. Strings stay
 * null, eid stays 0 and experience stays false until set.
 */
public class PreferenceAccountInfo implements Serializable {
    private int eid;
    private String userId;
    private String accountName;
    private String acc_password;
    private String login_phone;
    private String phone_password;
    private String flag;
    private String token;
    private boolean experience;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAcc_password() {
        return acc_password;
    }

    public void setAcc_password(String acc_password) {
        this.acc_password = acc_password;
    }

    public String getLogin_phone() {
        return login_phone;
    }

    public void setLogin_phone(String login_phone) {
        this.login_phone = login_phone;
    }

    public String getPhone_password() {
        return phone_password;
    }

    public void setPhone_password(String phone_password) {
        this.phone_password = phone_password;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isExperience() {
        return experience;
    }

    public void setExperience(boolean experience) {
        this.experience = experience;
    }
}

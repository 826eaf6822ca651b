package com.torvodor.yoop.zdbvender.business.login.bean;

import java.io.Serializable;

/**
 * Login request body. It carries the password and mobileToken as plain strings alongside device
 * and location details.
 */
public class LoginRequest implements Serializable {
    /**
     * eid is an int here but a String in ExpreienceResponse.ExperienceAccount, so convert it
     * before copying between the two.
     */
    private int eid;
    private String account;
    private String mobileNo;
    private String password;
    private String mobileToken;
    private String appType;
    private long validtime;
    private String devbrand;
    private String devmobileno;
    private String devtype;
    private String systemtype;
    private String systemvers;
    /**
     * latitude and longitude default to 0.0 when unset, which is also a real coordinate. A reader
     * cannot tell an unset location apart from one at 0,0.
     */
    private double latitude;
    private double longitude;
    private String loginaddr;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public String getMobileToken() {
        return mobileToken;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public long getValidtime() {
        return validtime;
    }

    public void setValidtime(long validtime) {
        this.validtime = validtime;
    }

    public String getDevbrand() {
        return devbrand;
    }

    public void setDevbrand(String devbrand) {
        this.devbrand = devbrand;
    }

    public String getDevmobileno() {
        return devmobileno;
    }

    public void setDevmobileno(String devmobileno) {
        this.devmobileno = devmobileno;
    }

    public String getDevtype() {
        return devtype;
    }

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public String getSystemtype() {
        return systemtype;
    }

    public void setSystemtype(String systemtype) {
        this.systemtype = systemtype;
    }

    public String getSystemvers() {
        return systemvers;
    }

    public void setSystemvers(String systemvers) {
        this.systemvers = systemvers;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLoginaddr() {
        return loginaddr;
    }

    public void setLoginaddr(String loginaddr) {
        this.loginaddr = loginaddr;
    }
}

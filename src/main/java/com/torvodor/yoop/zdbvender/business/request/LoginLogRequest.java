/*
 * Carries seven String fields describing a login and the device used, each with a plain getter and
 * setter. getUrl is overridden to return the fixed string loginlog. No field has an initializer,
 * so each stays null until its setter is called, and no accessor checks or transforms its value.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class LoginLogRequest extends BaseRequest {
    private String loginName;
    private String loginAdd;
    private String mobile;
    private String mobileType;
    private String mobileBrand;
    private String machineType;
    /**
     * Stored exactly as passed, like the other six fields; nothing here validates its format.
     */
    private String mobileKey;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginAdd() {
        return loginAdd;
    }

    public void setLoginAdd(String loginAdd) {
        this.loginAdd = loginAdd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getMobileKey() {
        return mobileKey;
    }

    public void setMobileKey(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    /**
     * The returned string is constant, so every instance reports the same url whatever its field
     * values.
     */
    @Override
    public String getUrl() {
        return "loginlog";
    }
}

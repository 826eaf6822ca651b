/*
 * Holds six String fields for a message-centre registration, each null until set, and overrides
 * getUrl. getMsgId returns the same text as getUrl but from a separate literal.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class MessageCenterRegisterRequest extends BaseRequest {
    private String appno;
    private String consumerid;
    private String attrs;
    private String accessToken;
    /**
     * devicetype and deviceno are reached through getDeviceType, setDeviceType, getDeviceNo and
     * setDeviceNo, so under JavaBeans naming the properties are deviceType and deviceNo rather
     * than the field names.
     */
    private String devicetype;
    private String deviceno;

    public String getAppno() {
        return appno;
    }

    public void setAppno(String appno) {
        this.appno = appno;
    }

    public String getConsumerid() {
        return consumerid;
    }

    public void setConsumerid(String consumerid) {
        this.consumerid = consumerid;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Reads no field and returns the literal msgcentereg; because getUrl holds its own copy of
     * that text, editing one string leaves the other unchanged.
     */
    public String getMsgId() {
        return "msgcentereg";
    }

    @Override
    public String getUrl() {
        return "msgcentereg";
    }

    public String getDeviceType() {
        return devicetype;
    }

    public void setDeviceType(String deviceType) {
        this.devicetype = deviceType;
    }

    public String getDeviceNo() {
        return deviceno;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceno = deviceNo;
    }
}

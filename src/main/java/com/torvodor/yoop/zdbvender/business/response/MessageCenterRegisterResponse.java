/*
 * Extends BaseResponse with six stored values: an app token, a channel id, and a user, password,
 * host and port for an mq service. Each accessor pair reads or writes one field directly, with
 * camel-case accessor names (appToken, mqServiceHost) over lowercase fields.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class MessageCenterRegisterResponse extends BaseResponse {
    private String apptoken;
    private String channelid;
    private String mquser;
    private String mqpassword;
    private String mqservicehost;
    /**
     * Held as a primitive int, so a missing port reads 0; no range check is made when it is set.
     */
    private int mqserviceport;

    public String getAppToken() {
        return apptoken;
    }

    public void setAppToken(String appToken) {
        this.apptoken = appToken;
    }

    public String getChannelId() {
        return channelid;
    }

    public void setChannelId(String channelId) {
        this.channelid = channelId;
    }

    public String getMqUser() {
        return mquser;
    }

    public void setMqUser(String mqUser) {
        this.mquser = mqUser;
    }

    public String getMqPassword() {
        return mqpassword;
    }

    public void setMqPassword(String mqPassword) {
        this.mqpassword = mqPassword;
    }

    public String getMqServiceHost() {
        return mqservicehost;
    }

    public void setMqServiceHost(String mqServiceHost) {
        this.mqservicehost = mqServiceHost;
    }

    public int getMqServicePort() {
        return mqserviceport;
    }

    public void setMqServicePort(int mqServicePort) {
        this.mqserviceport = mqServicePort;
    }
}

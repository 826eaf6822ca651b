package com.qualenor.msg_client.message.service;

import java.io.Serializable;

/**
 * 消息中心(STOMP)连接参数：地址、端口、账号、口令、订阅队列
 */
public class ClientParamBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String host;
    private int port;
    private String login;
    private String passcode;
    private String destination;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }
}

package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

public class PayTypeBean implements Serializable {
    /**
     * channelid is a string, not a number like most ids here.
     */
    private String channelid;

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }
}

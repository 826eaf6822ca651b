package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any field change alters the default ID and older serialized
 * copies stop deserializing.
 */
public class AccessInfo implements Serializable {
    private long id;
    private String eid;
    private String appServerInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getAppServerInfo() {
        return appServerInfo;
    }

    public void setAppServerInfo(String appServerInfo) {
        this.appServerInfo = appServerInfo;
    }
}

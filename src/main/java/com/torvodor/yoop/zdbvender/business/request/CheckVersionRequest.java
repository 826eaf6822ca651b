package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Adds device, server type and a version string to the eid and userId inherited from BaseRequest.
 */
public class CheckVersionRequest extends BaseRequest implements Serializable {
    private int device;
    private int serverType;
    private String version;

    /**
     * Fixed command name. Changing it changes which endpoint this request is sent to.
     */
    @Override
    public String getUrl() {
        return "checkversion";
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

package com.torvodor.yoop.zdbvender.business.request.platform_request;

import java.io.Serializable;

public class BaseMapReuqst implements Serializable {
    /**
     * Both codes are Strings. Compare retCode with equals, not ==, and expect null when unset.
     */
    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}

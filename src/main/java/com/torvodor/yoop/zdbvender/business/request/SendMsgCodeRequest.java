package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

public class SendMsgCodeRequest extends BaseRequest implements Serializable {
    private String mobilePhone;
    private int reqType;

    /**
     * Returns a fixed path, independent of the fields. reqType stays 0 if its setter is never
     * called.
     */
    @Override
    public String getUrl() {
        return "sendMsgCode";
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}

/*
 * Carries a phone number, a code string and an int request type, each stored and returned
 * unchanged, and overrides getUrl with the fixed value "checkmsgcode".
 */
package com.torvodor.yoop.zdbvender.business.request;

public class CheckMsgCodeRequest extends BaseRequest {
    //    手机号码
    private String mobilePhone;
    //    PDA生成的一串安全加密字符串
    private String msgcode;
    //    0:设备注册；1：找回密码
    private int reqType;


    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }


    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }

    /**
     * reqType is not checked, so any int is stored; an unset request reads 0.
     */
    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    @Override
    public String getUrl() {
        return "checkmsgcode";
    }
}

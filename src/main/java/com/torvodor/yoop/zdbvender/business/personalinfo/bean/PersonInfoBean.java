package com.torvodor.yoop.zdbvender.business.personalinfo.bean;

import java.io.Serializable;

/**
 * Payload of querryInfo. mobilephone stays null unless it is set.
 */
public class PersonInfoBean implements Serializable {
    private String mobilephone;

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }
}

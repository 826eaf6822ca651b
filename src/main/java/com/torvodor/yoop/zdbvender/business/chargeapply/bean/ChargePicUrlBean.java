package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

import java.io.Serializable;

public class ChargePicUrlBean implements Serializable {
    private String picurl;

    /**
     * Declaring the one-argument constructor removes the implicit no-argument one, so this
     * no-argument form has to be written out.
     */
    public ChargePicUrlBean() {
    }

    public ChargePicUrlBean(String picurl) {
        this.picurl = picurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}

package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;

/**
 * Three independent strings, each null until set. Nothing here ties url to either address.
 */
public class ZdbSpreadResp implements Serializable {
    private String url;
    private String address;
    private String spreadAddress;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpreadAddress() {
        return spreadAddress;
    }

    public void setSpreadAddress(String spreadAddress) {
        this.spreadAddress = spreadAddress;
    }
}

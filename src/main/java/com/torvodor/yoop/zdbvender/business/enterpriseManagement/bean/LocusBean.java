package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/**
 * One located point. Coordinates are doubles and the time is a plain string, so no parsing or time
 * zone handling happens in this class.
 */
public class LocusBean implements Serializable {
    private double latitude;
    private double longitude;
    private String locataddr;
    private String locattime;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocataddr() {
        return locataddr;
    }

    public void setLocataddr(String locataddr) {
        this.locataddr = locataddr;
    }

    public String getLocattime() {
        return locattime;
    }

    public void setLocattime(String locattime) {
        this.locattime = locattime;
    }
}

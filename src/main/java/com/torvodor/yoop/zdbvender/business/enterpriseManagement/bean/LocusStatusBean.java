package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Carries the same position fields as LocusBean plus status, a time range and a visit list.
 * Serializing it fails at runtime unless the list and its CustVisitBean elements are serializable.
 */
public class LocusStatusBean implements Serializable {
    private int status;
    private String starttime;
    private String endtime;
    private String timedsp;
    private double latitude;
    private double longitude;
    private String locataddr;
    private String locattime;
    /**
     * May be null when never set; callers must check it before iterating.
     */
    private List<CustVisitBean> custvisitlist;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTimedsp() {
        return timedsp;
    }

    public void setTimedsp(String timedsp) {
        this.timedsp = timedsp;
    }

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

    public List<CustVisitBean> getCustvisitlist() {
        return custvisitlist;
    }

    public void setCustvisitlist(List<CustVisitBean> custvisitlist) {
        this.custvisitlist = custvisitlist;
    }
}

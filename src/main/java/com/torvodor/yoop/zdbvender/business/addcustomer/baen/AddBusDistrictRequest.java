package com.torvodor.yoop.zdbvender.business.addcustomer.baen;

import java.io.Serializable;

/**
 * Serializable, so the whole request can be passed in an Intent or Bundle. Numbers that are never
 * set stay 0 and strings stay null.
 */
public class AddBusDistrictRequest implements Serializable {
    private int eid;
    private int siteid;
    private int mgid;
    /**
     * mgid and mgids are separate fields, and setting one does not change the other.
     */
    private String mgids;
    private String contact;
    private String mobile;
    /**
     * The coordinates default to 0.0 when never set, and 0.0 is a valid position rather than a
     * missing one.
     */
    private double cuslatitude;
    private double cuslongitude;
    private String locationaddr;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public int getMgid() {
        return mgid;
    }

    public void setMgid(int mgid) {
        this.mgid = mgid;
    }

    public String getMgids() {
        return mgids;
    }

    public void setMgids(String mgids) {
        this.mgids = mgids;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getCuslatitude() {
        return cuslatitude;
    }

    public void setCuslatitude(double cuslatitude) {
        this.cuslatitude = cuslatitude;
    }

    public double getCuslongitude() {
        return cuslongitude;
    }

    public void setCuslongitude(double cuslongitude) {
        this.cuslongitude = cuslongitude;
    }

    public String getLocationaddr() {
        return locationaddr;
    }

    public void setLocationaddr(String locationaddr) {
        this.locationaddr = locationaddr;
    }
}

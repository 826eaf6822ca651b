/*
 * Extends EmployeeBean with a staff member's reported location: the time, coordinates, address and
 * a description, plus the staff id, number, post name and a status string. Every member added here
 * is a plain accessor. Nothing converts or checks the coordinates or the time.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

public class EmployeeLocationBean extends EmployeeBean {

    private long staffid;
    private String staffnum;
    private String posname; //职务名称
    /**
     * Kept as text, unlike the integer status in ApproveRecBean, so compare it with equals.
     */
    private String status;


    /**
     * Time of the location fix, stored as the string it was given.
     */
    private String locattime;
    /**
     * Both coordinates default to 0.0, so a bean with no fix reads as 0,0 rather than null.
     */
    private double longitude; //定位经度
    private double latitude; //定位纬度
    private String locataddr; //定位地址
    private String locatdsp;

    public long getStaffid() {
        return staffid;
    }

    public void setStaffid(long staffid) {
        this.staffid = staffid;
    }

    public String getStaffnum() {
        return staffnum;
    }

    public void setStaffnum(String staffnum) {
        this.staffnum = staffnum;
    }

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getLocattime() {
        return locattime;
    }

    public void setLocattime(String locattime) {
        this.locattime = locattime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocataddr() {
        return locataddr;
    }

    public void setLocataddr(String locataddr) {
        this.locataddr = locataddr;
    }

    public String getLocatdsp() {
        return locatdsp;
    }

    public void setLocatdsp(String locatdsp) {
        this.locatdsp = locatdsp;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}

/*
 * Carries what a user enters when adding a report: its type, work summary and plan, a location fix
 * with its time and address, and a visibility value. It is a plain mutable holder with one getter
 * and setter per field and no checks, so any field may be null or zero until it is set.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.bean;

public class AddReportFormRequestBean {
    private String logtype;
    private String worksummary;

    private String workplan;
    /**
     * Coordinates are primitive doubles, so an unset location reads as 0.0, 0.0 and cannot be told
     * apart from a real fix at that point; visiblerange likewise reads 0 when unset.
     */
    private double longitude;
    private double latitude;
    private String locattime;
    private String locataddr;
    private int visiblerange;

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getWorksummary() {
        return worksummary;
    }

    public void setWorksummary(String worksummary) {
        this.worksummary = worksummary;
    }

    public String getWorkplan() {
        return workplan;
    }

    public void setWorkplan(String workplan) {
        this.workplan = workplan;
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

    public String getLocattime() {
        return locattime;
    }

    public void setLocattime(String locattime) {
        this.locattime = locattime;
    }

    public String getLocataddr() {
        return locataddr;
    }

    public void setLocataddr(String locataddr) {
        this.locataddr = locataddr;
    }

    public int getVisiblerange() {
        return visiblerange;
    }

    public void setVisiblerange(int visiblerange) {
        this.visiblerange = visiblerange;
    }
}

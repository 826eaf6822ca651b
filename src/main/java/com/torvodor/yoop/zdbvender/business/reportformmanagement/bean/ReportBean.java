/*
 * Holds one report record as listed on screen: the enterprise and staff member, creator and
 * creation time, summary, plan, picture URLs, report type and subtype, location and visibility.
 * DayReportFragment keeps a list of these, appends each page the presenter returns, and hands that
 * list to its adapter. Every field is a plain value with a getter and setter and no validation.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.bean;

import java.util.List;

public class ReportBean {
    private int eid;//	企业id
    private long staffid;//	职员id
    private String staffnum;//	职员工号
    private String realname;//	职员名称
    private String posname;//	职位
    private String creator;
    /**
     * createtime, like locattime, is kept as a string with no parsing here, so its format is
     * whatever the setter was given.
     */
    private String createtime;
    private String worksummary;//	工作总结
    /**
     * The setter stores and the getter returns the same list reference, so a change made through
     * either shows up in this bean; the field stays null unless set.
     */
    private List<String> picurls;
    private String workplan;//	工作计划
    private String logtype;//	日志类型
    /**
     * subtype is an int alongside the string logtype and reads 0 when a record never sets it.
     */
    private int subtype;
    private String locattime;
    /**
     * Location is raw doubles plus time and address strings; nothing checks ranges, and unset
     * coordinates read as 0.0.
     */
    private double longitude;
    private double latitude;
    private String locataddr;
    private int visiblerange;

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public List<String> getPicurls() {
        return picurls;
    }

    public void setPicurls(List<String> picurls) {
        this.picurls = picurls;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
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

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getVisiblerange() {
        return visiblerange;
    }

    public void setVisiblerange(int visiblerange) {
        this.visiblerange = visiblerange;
    }
}

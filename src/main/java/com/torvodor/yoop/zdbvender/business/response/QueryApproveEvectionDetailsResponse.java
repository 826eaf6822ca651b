/*
 * Adds evection fields to the shared LeaveApplyDetailBean: a number, a whole-day count, two hour
 * values, an hour string, a description string, and departure, destination and vehicle text. It
 * holds data only, and each accessor reads or writes one field. Its layout (days, hour, hours,
 * hourstr, sp) matches the leave, ework and goout detail responses under another prefix.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LeaveApplyDetailBean;

public class QueryApproveEvectionDetailsResponse extends LeaveApplyDetailBean{
    private long evectionno;
    /**
     * An int holds whole days only, so a value like 1.5 days cannot be stored here; only the
     * double hour fields below can carry a fraction.
     */
    private int evectiondays;// type为 1 时记录工作三 2，3，4页签 如果不足一天 为0
    /**
     * evectionhour and evectionhours are separate doubles that are set independently. In the leave
     * response the matching pair is noted as used for different type values.
     */
    private double evectionhour;
    private double evectionhours;
    /**
     * Free text kept alongside the numeric hours; nothing here derives it from them or checks that
     * they agree.
     */
    private String evectionhourstr;
    private String evectionsp;
    /**
     * Departure, destination and vehicle are plain strings with no validation; each is null if
     * unset.
     */
    private String pdeparture; // 出发地
    private String destination;// 目的地
    private String vehicle; // 交通工具

    public long getEvectionno() {
        return evectionno;
    }

    public void setEvectionno(long evectionno) {
        this.evectionno = evectionno;
    }

    public int getEvectiondays() {
        return evectiondays;
    }

    public void setEvectiondays(int evectiondays) {
        this.evectiondays = evectiondays;
    }

    public double getEvectionhour() {
        return evectionhour;
    }

    public void setEvectionhour(double evectionhour) {
        this.evectionhour = evectionhour;
    }

    public String getEvectionhourstr() {
        return evectionhourstr;
    }

    public void setEvectionhourstr(String evectionhourstr) {
        this.evectionhourstr = evectionhourstr;
    }

    public double getEvectionhours() {
        return evectionhours;
    }

    public void setEvectionhours(double evectionhours) {
        this.evectionhours = evectionhours;
    }

    public String getPdeparture() {
        return pdeparture;
    }

    public void setPdeparture(String pdeparture) {
        this.pdeparture = pdeparture;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getEvectionsp() {
        return evectionsp;
    }

    public void setEvectionsp(String evectionsp) {
        this.evectionsp = evectionsp;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

}

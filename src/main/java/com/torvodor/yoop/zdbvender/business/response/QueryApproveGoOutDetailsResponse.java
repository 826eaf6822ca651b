/*
 * Adds go-out fields to the shared LeaveApplyDetailBean: a number, a whole-day count, two hour
 * values, an hour string, a date and a description string. It holds data only, and each accessor
 * reads or writes one field.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LeaveApplyDetailBean;

public class QueryApproveGoOutDetailsResponse extends LeaveApplyDetailBean{
    private long gooutno;
    /**
     * An int, so only whole days fit here; a part day can only be held in the double hour fields.
     */
    private int gooutdays;// type为 1 时记录工作三 2，3，4页签 如果不足一天 为0
    /**
     * goouthour and goouthours are separate doubles that are set independently; nothing here picks
     * one or derives one from the other.
     */
    private double goouthour;
    private double goouthours;
    private String goouthourstr;
    /**
     * Kept as a String, so this class neither parses nor checks its format.
     */
    private String gooutdate;// 外出日期
    private String gooutsp;

    public long getGooutno() {
        return gooutno;
    }

    public void setGooutno(long gooutno) {
        this.gooutno = gooutno;
    }

    public int getGooutdays() {
        return gooutdays;
    }

    public void setGooutdays(int gooutdays) {
        this.gooutdays = gooutdays;
    }

    public double getGoouthour() {
        return goouthour;
    }

    public void setGoouthour(double goouthour) {
        this.goouthour = goouthour;
    }

    public String getGoouthourstr() {
        return goouthourstr;
    }

    public void setGoouthourstr(String goouthourstr) {
        this.goouthourstr = goouthourstr;
    }

    public double getGoouthours() {
        return goouthours;
    }

    public void setGoouthours(double goouthours) {
        this.goouthours = goouthours;
    }

    public String getGooutdate() {
        return gooutdate;
    }

    public void setGooutdate(String gooutdate) {
        this.gooutdate = gooutdate;
    }

    public String getGooutsp() {
        return gooutsp;
    }

    public void setGooutsp(String gooutsp) {
        this.gooutsp = gooutsp;
    }

}

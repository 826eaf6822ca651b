/*
 * Adds ework fields to the shared LeaveApplyDetailBean: a number, a whole-day count, two hour
 * values, an hour string and a description string. The class holds data only, and each accessor
 * reads or writes one field.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LeaveApplyDetailBean;

public class QueryApproveEworkDetailsResponse extends LeaveApplyDetailBean {
    private long eworkno;
    /**
     * An int, so only whole days fit here; any fractional part can only sit in the double hour
     * fields.
     */
    private int eworkdays;// type为 1 时记录工作三 2，3，4页签 如果不足一天 为0
    /**
     * eworkhour and eworkhours are two independent doubles; this class does not choose between
     * them or keep them consistent.
     */
    private double eworkhour;
    private double eworkhours;
    private String eworkhourstr;
    private String eworksp;

    public long getEworkno() {
        return eworkno;
    }

    public void setEworkno(long eworkno) {
        this.eworkno = eworkno;
    }

    public int getEworkdays() {
        return eworkdays;
    }

    public void setEworkdays(int eworkdays) {
        this.eworkdays = eworkdays;
    }

    public double getEworkhour() {
        return eworkhour;
    }

    public void setEworkhour(double eworkhour) {
        this.eworkhour = eworkhour;
    }

    public String getEworkhourstr() {
        return eworkhourstr;
    }

    public void setEworkhourstr(String eworkhourstr) {
        this.eworkhourstr = eworkhourstr;
    }

    public double getEworkhours() {
        return eworkhours;
    }

    public void setEworkhours(double eworkhours) {
        this.eworkhours = eworkhours;
    }

    public String getEworksp() {
        return eworksp;
    }

    public void setEworksp(String eworksp) {
        this.eworksp = eworksp;
    }
    
}

/*
 * Adds leave fields to the shared LeaveApplyDetailBean: a number, a whole-day count, two hour
 * values, a time-range string and a description string. It holds data only, and each accessor
 * reads or writes one field. The existing notes tie leavehour and leavehours to different type
 * values, but no code here reads a type or chooses between them.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LeaveApplyDetailBean;

/**
 * 请假查看详情
 */
public class QueryApproveLeaveDetailsResponse extends LeaveApplyDetailBean {
    /**
     * A long that reads 0 if never set.
     */
    private long leaveno;
    /**
     * An int, so it holds whole days only; half a day cannot be stored here.
     */
    private int leavedays;// 请假天数
    private double leavehour;//type为1时 // 请假小时数
    private String leavehourstr;// 请假时间段
    private double leavehours;// type为2时使用 请假小时数
    private String leavedsp;// d 对页签的说明 如 半天请假  不定义页签为2

    public long getLeaveno() {
        return leaveno;
    }

    public void setLeaveno(long leaveno) {
        this.leaveno = leaveno;
    }

    public int getLeavedays() {
        return leavedays;
    }

    public void setLeavedays(int leavedays) {
        this.leavedays = leavedays;
    }

    public double getLeavehour() {
        return leavehour;
    }

    public void setLeavehour(double leavehour) {
        this.leavehour = leavehour;
    }

    public String getLeavehourstr() {
        return leavehourstr;
    }

    public void setLeavehourstr(String leavehourstr) {
        this.leavehourstr = leavehourstr;
    }

    public String getLeavedsp() {
        return leavedsp;
    }

    public void setLeavedsp(String leavedsp) {
        this.leavedsp = leavedsp;
    }

    public double getLeavehours() {
        return leavehours;
    }

    public void setLeavehours(double leavehours) {
        this.leavehours = leavehours;
    }
}

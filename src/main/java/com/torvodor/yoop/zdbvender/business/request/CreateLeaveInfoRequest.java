/*
 * Carries a leave application as a serializable bean: start and end strings, an hour total as a
 * double and a day count as an int, the paid flag, text fields, base64 photo strings, and lists of
 * approver and copy-recipient employee numbers. All fields are private, with plain getters and
 * setters that store and return values unchanged.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;
import java.util.List;

public class CreateLeaveInfoRequest implements Serializable {
    /*开始时间*/
    private String startdate;
    /*结束时间*/
    private String enddate;
    /*时长（小时）*/
    private double leavehour;
    /**请假事由*/
    private String leavedsp;
    /* 事假：是否是带薪。1带薪， 2 不带薪 */
    private int paid;
    /* 请假天数*/
    private int leavedays;
    /**图片集合图片使用base64编码字符串*/
    private List<String> photos;

    /**审批人1员工工号*/
    private List<Long> approvers;
    /**抄送人员工工号*/
    private List<Long> copytos;

    /**单据号*/
    private long leaveno;
    /*申请时间*/
    private String createdate;
    /* 请假理由*/
    private String reason;

    /**
     * reason and leavedsp are separate string fields with no link between them, so setting one
     * leaves the other untouched.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * paid is a plain int and any value is accepted. Only 1 and 2 carry the meaning given in the
     * field comment, and an unset request reads 0.
     */
    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public double getLeavehour() {
        return leavehour;
    }

    public void setLeavehour(double leavehour) {
        this.leavehour = leavehour;
    }

    public String getLeavedsp() {
        return leavedsp;
    }

    public void setLeavedsp(String leavedsp) {
        this.leavedsp = leavedsp;
    }


    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<Long> getApprovers() {
        return approvers;
    }

    public void setApprovers(List<Long> approvers) {
        this.approvers = approvers;
    }

    public List<Long> getCopytos() {
        return copytos;
    }

    public void setCopytos(List<Long> copytos) {
        this.copytos = copytos;
    }

    public long getLeaveno() {
        return leaveno;
    }

    public void setLeaveno(long leaveno) {
        this.leaveno = leaveno;
    }

    /**
     * leavedays is an int while leavehour is a double, so a fractional day count cannot be held
     * here.
     */
    public int getLeavedays() {
        return leavedays;
    }

    public void setLeavedays(int leavedays) {
        this.leavedays = leavedays;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}

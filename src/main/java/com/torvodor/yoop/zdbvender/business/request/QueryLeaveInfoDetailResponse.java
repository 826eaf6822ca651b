/*
 * Holds the details of one leave record: its number, days, hours as a number and as text,
 * description, reason and a paid flag. These sit on top of the fields inherited from
 * QueryBaseEnterpriseDetailResponse. The static copyForm turns one of these records into a new
 * QueryApproveLeaveDetailsResponse. It does this by reading each getter and passing the value to
 * the matching setter, including the inherited dates, approver and copy-to lists, creator,
 * creation date and photos.
 */
package com.torvodor.yoop.zdbvender.business.request;

import com.torvodor.yoop.zdbvender.business.response.QueryApproveLeaveDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryBaseEnterpriseDetailResponse;

public class QueryLeaveInfoDetailResponse extends QueryBaseEnterpriseDetailResponse {

    private long leaveno;
    private int leavedays;
    private double leavehour;
    private String leavehourstr;
    private String leavedsp;
    private String    reason;       //事由
    private int paid;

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

    /**
     * A null form throws NullPointerException on the first getter call, before anything is set on
     * the new object. The single leavehour value is passed to both setLeavehour and setLeavehours,
     * so the target receives it through two setters. Each call builds and returns a new target
     * object.
     */
    public static QueryApproveLeaveDetailsResponse copyForm(QueryLeaveInfoDetailResponse form) {
        QueryApproveLeaveDetailsResponse to = new QueryApproveLeaveDetailsResponse();
        to.setLeavedays(form.getLeavedays());
        to.setLeavedsp(form.getLeavedsp());
        to.setLeavehour(form.getLeavehour());
        to.setLeavehours(form.getLeavehour());
        to.setLeavehourstr(form.getLeavehourstr());
        to.setLeaveno(form.getLeaveno());
        to.setStartdate(form.getStartdate());
        to.setEnddate(form.getEnddate());
        to.setApproverlist(form.getApproverlist());
        to.setCopytolist(form.getCopytolist());
        to.setCreator(form.getCreator());
        to.setCreatedate(form.getCreatedate());
        to.setPhotos(form.getPhotos());
        to.setReason(form.getReason());
        to.setPaid(form.getPaid());
        return to;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }
}

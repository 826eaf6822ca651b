/*
 * Holds a go-out application as a serializable bean: dates and times as plain strings, hour and
 * day durations as doubles, a number, text, base64 photo strings, and two lists of employee
 * numbers for approvers and copy recipients. Every field is private and paired with a plain getter
 * and setter that neither validates nor converts its value.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;
import java.util.List;

public class CreateGoOutInfoRequest implements Serializable {
    /*公出日期（出发地）*/
    private String gooutdate;
    /*开始时间*/
    private String startdate;
    /*结束时间*/
    private String enddate;
    /*时长（小时）*/
    private double goouthour;
    /*公出事由*/
    private String gooutsp;
    /*图片集合图片使用base64编码字符串*/
    private List<String> photos;

    /**抄送人员工工号*/
    private List<Long> copytos;

    /*单据号*/
    private long gooutno;
    /*申请时间*/
    private String createdate;
    /*时长（天）*/
    private double gooutdays;
    
    /**审批人员工工号*/
    private List<Long> approvers;

    /**
     * The date is returned exactly as stored; this class never parses its date strings, so their
     * format is whatever the caller set.
     */
    public String getGooutdate() {
        return gooutdate;
    }

    public void setGooutdate(String gooutdate) {
        this.gooutdate = gooutdate;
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

    /**
     * goouthour and gooutdays are set independently, and nothing here keeps them consistent with
     * each other or with startdate and enddate.
     */
    public double getGoouthour() {
        return goouthour;
    }

    public void setGoouthour(double goouthour) {
        this.goouthour = goouthour;
    }

    public String getGooutsp() {
        return gooutsp;
    }

    public void setGooutsp(String gooutsp) {
        this.gooutsp = gooutsp;
    }

    /**
     * The list reference is stored and returned as is, so changes made through either side show in
     * this request; unset lists stay null.
     */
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

    /**
     * A long defaults to 0, so an unset gooutno reads back as 0.
     */
    public long getGooutno() {
        return gooutno;
    }

    public void setGooutno(long gooutno) {
        this.gooutno = gooutno;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public double getGooutdays() {
        return gooutdays;
    }

    public void setGooutdays(double gooutdays) {
        this.gooutdays = gooutdays;
    }

    
}

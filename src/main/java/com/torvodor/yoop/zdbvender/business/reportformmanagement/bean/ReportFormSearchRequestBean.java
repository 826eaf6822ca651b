/*
 * Carries the filters and paging of a report list query: free text, position, staff ids, report
 * type, date range, subtypes, page number and page size. DayReportFragment keeps one instance,
 * hands it through NetworkUtil.objectToMap to the presenter for each page and advances pageNum
 * itself. The search screen gets a fresh instance in an Intent, and its result is merged back with
 * copy.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.bean;

import java.io.Serializable;

/**
 * Serializable lets the bean travel as an Intent extra to the search screen; every field is a
 * String, long or int.
 */
public class ReportFormSearchRequestBean implements Serializable {
    private String querystr;//	模糊查询
    private long posid;
    private String staffids;
    private String logtype;//	日志类型
    private String startdate;//	开始日期
    private String enddate;//	结束日期
    /**
     * pageNum is 1-based once reset has run, and the fragment raises it by one after each full
     * page arrives.
     */
    private int pageNum;//	页码
    private int pageSize;//	页大小

    private String staffStr;
    private long totalRecord;
    private String posStr;
    private String subtypes;
    private String publisher;

    public String getQuerystr() {
        return querystr;
    }

    public void setQuerystr(String querystr) {
        this.querystr = querystr;
    }

    public long getPosid() {
        return posid;
    }

    public void setPosid(long posid) {
        this.posid = posid;
    }

    public String getStaffids() {
        return staffids;
    }

    public void setStaffids(String staffids) {
        this.staffids = staffids;
    }

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public long getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalRecord = totalRecord;
    }

    public String getPosStr() {
        return posStr;
    }

    public void setPosStr(String posStr) {
        this.posStr = posStr;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getStaffStr() {
        return staffStr;
    }

    public void setStaffStr(String staffStr) {
        this.staffStr = staffStr;
    }

    /**
     * Only pageSize is set here; pageNum stays 0 and the strings stay null, so the shown callers
     * follow construction with reset.
     */
    public ReportFormSearchRequestBean() {
        this.pageSize = 10;
    }

    /**
     * Copies the filter fields and totalRecord into targetBean but leaves its pageNum, pageSize
     * and publisher as they were, so the caller chooses the page to fetch next.
     */
    public static void copy(ReportFormSearchRequestBean targetBean, ReportFormSearchRequestBean resourceBean) {
        targetBean.setStaffStr(resourceBean.getStaffStr());
        targetBean.setStartdate(resourceBean.getStartdate());
        targetBean.setEnddate(resourceBean.getEnddate());
        targetBean.setPosid(resourceBean.getPosid());
        targetBean.setQuerystr(resourceBean.getQuerystr());
        targetBean.setLogtype(resourceBean.getLogtype());
        targetBean.setPosStr(resourceBean.getPosStr());
        targetBean.setStaffids(resourceBean.getStaffids());
        targetBean.setTotalRecord(resourceBean.getTotalRecord());
        targetBean.setSubtypes(resourceBean.getSubtypes());
    }

    /**
     * Text filters become empty strings rather than null and paging returns to page 1 of 10 rows;
     * posid, posStr, publisher and totalRecord keep their values.
     */
    public void reset(String logtype) {
        setQuerystr("");
        setStartdate("");
        setEnddate("");
        setStaffids("");
        setStaffStr("");
        setSubtypes("");
        setLogtype(logtype);
        setPageNum(1);
        setPageSize(10);
    }

    public String getSubtypes() {
        return subtypes;
    }

    public void setSubtypes(String subtypes) {
        this.subtypes = subtypes;
    }
}

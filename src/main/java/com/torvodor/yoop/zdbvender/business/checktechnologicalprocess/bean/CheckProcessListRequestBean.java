/*
 * Collects the filters for a paged list of forms: who is asking, pending or completed tasks, a
 * date range, template, form and audit status, a keyword, and paging. startdate and enddate start
 * as empty strings, pageSize starts at 10 and pageNum at 1. The other numbers start at 0 and the
 * other strings at null. totalRecord is a count for the result rather than a filter.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/**
 * 描述：过程查看
 */
public class CheckProcessListRequestBean {
    //部门id
    private int occureid;
    //登陆人ID
    private long occuruserid;
    //任务查询类型：0 待办任务；1 已办任务(如果该值为1，则表示已办任务，请求参数不需要status字段)
    private int tasktype;
    //开始时间
    private String startdate = "";
    //结束时间
    private String enddate = "";
    //单据模版编号
    private String tmplcode;
    //单据状态：0待提交(草稿)；1审批中；2审批通过；3审批驳回；4已完结 ;5 已取消(按列表单据状态过滤值，可选，缺省为全部)
    private int status;
    //审核状态：1 审批中；2 审批通过；3 审批驳回
    private int auditstatus;
    //查询关键字(单据编号或提交人)
    private String sheetquerykey;
    //分页大小默认10
    private int pageSize = 10;
    //第几页默认是第一页
    private int pageNum = 1;
    //总记录数
    private long totalRecord;

    public int getOccureid() {
        return occureid;
    }

    /**
     * Returns the literal name "occureid". getOccuruseridName returns "occuruserid", matching this
     * bean's spelling, which differs from "occureuserid" in the audit and delete requests.
     */
    public String getOccureidName() {
        return "occureid";
    }

    public void setOccureid(int occureid) {
        this.occureid = occureid;
    }

    public long getOccuruserid() {
        return occuruserid;
    }

    public String getOccuruseridName() {
        return "occuruserid";
    }

    public void setOccuruserid(long occuruserid) {
        this.occuruserid = occuruserid;
    }

    /**
     * 0 asks for pending tasks and 1 for completed ones. status is still stored and returned when
     * tasktype is 1.
     */
    public int getTasktype() {
        return tasktype;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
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

    public String getTmplcode() {
        return tmplcode;
    }

    public void setTmplcode(String tmplcode) {
        this.tmplcode = tmplcode;
    }

    /**
     * Both status and auditstatus read 0 when never set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSheetquerykey() {
        return sheetquerykey;
    }

    public void setSheetquerykey(String sheetquerykey) {
        this.sheetquerykey = sheetquerykey;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * No bounds are checked, so a size of 0 or less is stored unchanged.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Holds the total row count and reads 0 until a caller sets it.
     */
    public long getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalRecord = totalRecord;
    }

    public int getAuditstatus() {
        return auditstatus;
    }

    public void setAuditstatus(int auditstatus) {
        this.auditstatus = auditstatus;
    }
}

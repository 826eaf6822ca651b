/*
 * Records one approval step of a form: the task, whether it has reached the approval system, the
 * step's type, id and name, and who decided, what was decided, the remarks and the time. These
 * items fill the list held by CheckProcessDetailsBean.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/**
 * 描述：审核明细对象
 */
public class TaskItemBean {
    //任务ID
    private long taskid;
    //任务类型
    private int tasktype;
    //是否已经提交到审核系统：0，未提交；1，已提交
    private int submitflag;
    //审核环节类型
    private int approvetype;
    //审核环节匹配ID
    private long approveid;
    //审核环节名称
    private String approvename;
    //审核状态：1 通过（同意）；2驳回
    private int auditstatus;
    //审批人姓名
    private String auditor;
    //审批人ID
    private long auditid;
    //审批意见
    private String auditdsp;
    //审批时间
    private String audittime;

    public long getTaskid() {
        return taskid;
    }

    public void setTaskid(long taskid) {
        this.taskid = taskid;
    }

    public int getTasktype() {
        return tasktype;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
    }

    /**
     * 0 means the step has not been submitted and 1 means it has. Other ints are stored without a
     * check.
     */
    public int getSubmitflag() {
        return submitflag;
    }

    public void setSubmitflag(int submitflag) {
        this.submitflag = submitflag;
    }

    public int getApprovetype() {
        return approvetype;
    }

    public void setApprovetype(int approvetype) {
        this.approvetype = approvetype;
    }

    /**
     * Together with approvetype and approvename, identifies the approval stage this task is
     * matched to.
     */
    public long getApproveid() {
        return approveid;
    }

    public void setApproveid(long approveid) {
        this.approveid = approveid;
    }

    public String getApprovename() {
        return approvename;
    }

    public void setApprovename(String approvename) {
        this.approvename = approvename;
    }

    /**
     * Uses 1 for approved and 2 for rejected, which differs from the form status where rejected is
     * 3. So a rejected step reads 2 while its rejected form reads 3.
     */
    public int getAuditstatus() {
        return auditstatus;
    }

    public void setAuditstatus(int auditstatus) {
        this.auditstatus = auditstatus;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public long getAuditid() {
        return auditid;
    }

    public void setAuditid(long auditid) {
        this.auditid = auditid;
    }

    public String getAuditdsp() {
        return auditdsp;
    }

    public void setAuditdsp(String auditdsp) {
        this.auditdsp = auditdsp;
    }

    /**
     * Kept as text with no parsing or format check.
     */
    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }
}

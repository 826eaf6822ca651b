/*
 * Carries one approve-or-reject decision on a form: the form's serial number, the result code, the
 * reviewer's remarks, and the department and user making the decision. Besides the usual
 * accessors, two getters return fixed field-name strings.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/**
 * 描述：审批请求对象
 */
public class CheckProcessAuditRequest {
    //单据序列号
    private long formid;
    //请求单据状态：1通过（同意）；2驳回
    private String auditresult;
    //审核意见
    private String auditdsp;
    //部门id
    private int occureid;
    //登陆人Id
    private long occureuserid;

    public String getAuditresult() {
        return auditresult;
    }

    /**
     * The result travels as text, so approval arrives as "1" and rejection as "2". No check here
     * rejects other strings or null.
     */
    public void setAuditresult(String auditresult) {
        this.auditresult = auditresult;
    }

    public long getFormid() {
        return formid;
    }

    public void setFormid(long formid) {
        this.formid = formid;
    }

    public String getAuditdsp() {
        return auditdsp;
    }

    public void setAuditdsp(String auditdsp) {
        this.auditdsp = auditdsp;
    }

    public int getOccureid() {
        return occureid;
    }

    /**
     * Returns the constant text "occureid", which is the field's own name and not its value. The
     * same holds for getOccureuseridName.
     */
    public String getOccureidName() {
        return "occureid";
    }

    public void setOccureid(int occureid) {
        this.occureid = occureid;
    }

    public long getOccureuserid() {
        return occureuserid;
    }

    public String getOccureuseridName() {
        return "occureuserid";
    }

    public void setOccureuserid(long occureuserid) {
        this.occureuserid = occureuserid;
    }
}

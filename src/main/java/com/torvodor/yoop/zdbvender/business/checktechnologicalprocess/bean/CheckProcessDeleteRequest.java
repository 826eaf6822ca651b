/*
 * Describes a request to delete one form: its id, the reason given, and the department and user
 * asking for it. Both ids are plain numbers and default to 0 when never set.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/**
 * 描述：单据删除
 */
public class CheckProcessDeleteRequest {
    //单据id
    private long formid;
    //删除原因
    private String auditdsp;
    //删除部门id
    private int occureid;
    //请求人员id
    private long occureuserid;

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
     * Returns the literal field name "occureid" and never reads the field's value. The other *Name
     * getter works the same way.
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

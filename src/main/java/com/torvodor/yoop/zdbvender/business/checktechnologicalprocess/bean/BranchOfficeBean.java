/*
 * Holds one department in the audit flow: the department's id and name, the logged-in user's id,
 * and a count of pending tasks. Each value is read and written through plain getters and setters
 * with no checks.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/**
 * 描述：审核机构对象
 */
public class BranchOfficeBean {
    //部门ID
    private int occureid;
    //登录人id
    private long occuruserid;
    //部门名称
    private String occurename;
    //代办数量
    private int tasksum;

    public int getOccureid() {
        return occureid;
    }

    public void setOccureid(int occureid) {
        this.occureid = occureid;
    }

    public long getOccuruserid() {
        return occuruserid;
    }

    public void setOccuruserid(long occuruserid) {
        this.occuruserid = occuruserid;
    }

    public String getOccurename() {
        return occurename;
    }

    public void setOccurename(String occurename) {
        this.occurename = occurename;
    }

    /**
     * Reads 0 until set, so a fresh bean shows a department with no pending tasks.
     */
    public int getTasksum() {
        return tasksum;
    }

    public void setTasksum(int tasksum) {
        this.tasksum = tasksum;
    }
}

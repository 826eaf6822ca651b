/*
 * Serializable holder of one staff member's numeric identifier, staff number and real name, read
 * and written only through plain getters and setters with no validation; the long identifier reads
 * 0 until set.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

public class StaffBean implements Serializable {
    private long staffid;       //员工标识
    private String staffnum;    //员工号
    private String realname;    //员工姓名

    public long getStaffid() {
        return staffid;
    }

    public void setStaffid(long staffid) {
        this.staffid = staffid;
    }

    public String getStaffnum() {
        return staffnum;
    }

    public void setStaffnum(String staffnum) {
        this.staffnum = staffnum;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}

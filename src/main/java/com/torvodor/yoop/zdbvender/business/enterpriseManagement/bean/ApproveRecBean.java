/*
 * Holds one approval record for a staff member's request: who asked (staff id, number and name),
 * the kind of request, the target id, the audit note, the status and the audit time. The four
 * TYPE_ constants are the strings servicetype is meant to be compared with. The static
 * getStatusName turns the integer status into a display label, and it is the only member with
 * logic; every other member just stores or returns its field.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

public class ApproveRecBean {

    /**
     * These are strings, so compare them to servicetype with equals, not ==; overtime is stored
     * under the text "ework" rather than a word matching the constant's name.
     */
    public static final String TYPE_LEAVE = "leave";//请假
    public static final String TYPE_EVECTION = "evection";//出差
    public static final String TYPE_OVERTIME = "ework";//加班
    public static final String TYPE_GOOUT = "goout";//外出

    private String objectid;
    private long staffid;
    private String staffnum;
    private String realname;
    private String servicetype;
    private long targertid;
    private String auditdsp;
    /**
     * Read by getStatusName; only the values -1, 0, 1 and 2 have labels, and a fresh bean starts
     * at 0.
     */
    private int status;
    private String audittime;
    private int viewtype;

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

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

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public long getTargertid() {
        return targertid;
    }

    public void setTargertid(long targertid) {
        this.targertid = targertid;
    }

    public String getAuditdsp() {
        return auditdsp;
    }

    public void setAuditdsp(String auditdsp) {
        this.auditdsp = auditdsp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    /**
     * Static, so it can label any status without an instance: -1 gives entered, 0 not yet audited,
     * 1 approved and 2 sent back. Any other value, for example 5, matches no case, falls out of
     * the switch and returns the empty string rather than null, so callers never need a null check
     * here.
     */
    public static String getStatusName(int state) {
        String name = "";
        switch (state) {
            case -1:
                name = "录入";
                break;
            case 0:
                name = "未审核";
                break;
            case 1:
                name = "审核通过";
                break;
            case 2:
                name = "打回";
                break;
        }
        return name;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}

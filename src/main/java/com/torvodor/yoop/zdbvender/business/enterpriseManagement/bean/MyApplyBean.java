/*
 * One application, such as leave, as shown on application and approval screens. It holds who
 * applied and their post, the leave period as days, hours and display strings, the status and
 * reason, and the fields an approval request needs: business id, editor, approver and copy-to
 * lists, audit status, time and note. viewtype, read against VIEW_TYPE_APPROVE and VIEW_TYPE_PASS,
 * says which page the item belongs to, and isChecked holds a selection state. Every member stores
 * and returns its field; none derives one value from another.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description: 我的申请 Bean
 */

public class MyApplyBean implements Serializable {

    //0为审批页 1为通过页
    public static int VIEW_TYPE_APPROVE = 0;
    /**
     * viewtype holds one of these two; a bean whose viewtype was never set holds 0 and so counts
     * as the approval page.
     */
    public static int VIEW_TYPE_PASS = 1;

    /**
     * A long rather than text, unlike servicetype, which names the kind of business.
     */
    private long serviceno;//业务单号
    private String servicetype; //业务类型
    private String dsp;
    private String realname; //真实姓名
    private String posfullname; //岗位全路径
    private String position; //岗位名称
    private String posname; //岗位名称
    private String staffnum;
    /**
     * Duration appears in several fields: leavedays and leavehour as ints, leavehours and hours as
     * doubles, and hourstr and leavehourstr as strings. Setting one leaves the others unchanged,
     * so a reader must use whichever one was filled.
     */
    private int leavedays; //请假天数
    /**
     * An int defaulting to 0 when unset.
     */
    private int status; //是否销假
    private long leaveno;//请假编号，转成字符成要使用这个id
    private String leavedsp; //请假描述
    private String reason;
    /**
     * Whole hours only; a fractional amount such as 1.5 fits leavehours or hours instead.
     */
    private int leavehour;
    private String hourstr;
    private String leavehourstr;
    private String startdate; //请假开始时间
    private String enddate; //请假结束时间
    private String creator; //创建者
    private String createdate;//创建时间
    /**
     * 0, the default, is none of the three listed units, so an unset bean has no unit.
     */
    private int paid; //请假类型 1小时 2：天 3：半天
    private double leavehours; //请假小时数
    private double hours; //请假小时数
    private String  applystaff;
    private String  applydate;

    /**
     * Selection state kept with the item, read through isChecked and written through setChecked,
     * the usual form for boolean bean properties.
     */
    private boolean isChecked;

    private int viewtype; //view 类型 0为审批页 1为通过页


    //审批时请求后台的参数准备
    private    long     eid;       //业务ID
    private    String   editor;       //申请人
    private    String   editdate;       //申请时间
    /**
     * Approvers and copy-to staff are held twice: as EmployeeBean lists here and as the single
     * strings approver and copytos below. Setting one form leaves the other as it was.
     */
    private    List<EmployeeBean> approverlist; //审核人
    private    List<EmployeeBean> copytolist; //抄送人
    private    String approver; //审核人
    private    String audittime; //审核时间
    private    String auditdsp; //审核描述
    /**
     * A fresh bean reads 0, not yet audited. ApproveRecBean.getStatusName also labels 0 to 2, and
     * adds -1, which is not listed here.
     */
    private    int    auditstatus; //审核状态 0 未审核 1审核通过 2审核不通过
    private    String   applydsp;//申请说明
    private    String copytos; //抄送人


    //秀的信息
    private    String photos;


    public long getLeaveno() {
        return leaveno;
    }

    public void setLeaveno(long leaveno) {
        this.leaveno = leaveno;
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

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getPosfullname() {
        return posfullname;
    }

    public void setPosfullname(String posfullname) {
        this.posfullname = posfullname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public int getLeavehour() {
        return leavehour;
    }

    public void setLeavehour(int leavehour) {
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getCopytos() {
        return copytos;
    }

    public void setCopytos(String copytos) {
        this.copytos = copytos;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    public String getAuditdsp() {
        return auditdsp;
    }

    public void setAuditdsp(String auditdsp) {
        this.auditdsp = auditdsp;
    }

    public int getAuditstatus() {
        return auditstatus;
    }

    public void setAuditstatus(int auditstatus) {
        this.auditstatus = auditstatus;
    }

    public long getServiceno() {
        return serviceno;
    }

    public void setServiceno(long serviceno) {
        this.serviceno = serviceno;
    }

    public double getLeavehours() {
        return leavehours;
    }

    public void setLeavehours(double leavehours) {
        this.leavehours = leavehours;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public int getLeavedays() {
        return leavedays;
    }

    public void setLeavedays(int leavedays) {
        this.leavedays = leavedays;
    }

    public long getEid() {
        return eid;
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditdate() {
        return editdate;
    }

    public void setEditdate(String editdate) {
        this.editdate = editdate;
    }

    /**
     * Returns the same list object that was set, so edits through it change this bean; null if
     * never set.
     */
    public List<EmployeeBean> getApproverlist() {
        return approverlist;
    }

    public void setApproverlist(List<EmployeeBean> approverlist) {
        this.approverlist = approverlist;
    }

    public List<EmployeeBean> getCopytolist() {
        return copytolist;
    }

    public void setCopytolist(List<EmployeeBean> copytolist) {
        this.copytolist = copytolist;
    }

    public String getApplydsp() {
        return applydsp;
    }

    public void setApplydsp(String applydsp) {
        this.applydsp = applydsp;
    }

    public String getApplystaff() {
        return applystaff;
    }

    public void setApplystaff(String applystaff) {
        this.applystaff = applystaff;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    /**
     * Declared below the accessors that use it; where a field sits in the class body does not
     * change access, so this behaves as if declared with the other fields.
     */
    private    String   applytime;    //申请时间

    public String getApplydate() {
        return applydate;
    }

    public void setApplydate(String applydate) {
        this.applydate = applydate;
    }

    /**
     * Returns false until setChecked is called with true.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Read against VIEW_TYPE_APPROVE (0) and VIEW_TYPE_PASS (1).
     */
    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getDsp() {
        return dsp;
    }

    public void setDsp(String dsp) {
        this.dsp = dsp;
    }

    public String getHourstr() {
        return hourstr;
    }

    public void setHourstr(String hourstr) {
        this.hourstr = hourstr;
    }

    /**
     * A double like leavehours; setting one does not change the other.
     */
    public double getHours() {
        return hours;
    }

    public void setHours(double hours) {
        this.hours = hours;
    }
}

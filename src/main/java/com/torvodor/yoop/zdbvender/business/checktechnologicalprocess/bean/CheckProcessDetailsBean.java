/*
 * Gives the full view of one form: the same header fields a list row has, plus the form's approval
 * steps and two int flags. The flags say whether the viewer may withdraw or cancel the form and
 * whether it can be edited. Values are stored exactly as set, with no checks between fields.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

import java.util.List;

/**
 * 描述：单据详情
 */
public class CheckProcessDetailsBean {
    //单据编号
    private long formid;
    //单据模版编号
    private String tmplcode;
    //单据状态：0待提交(草稿)；1审批中；2审批通过；3审批驳回；4已完结 ;5 已取消
    private int status;
    //业务单号
    private String bizsheetid;
    //提交人id
    private long submitid;
    //提交人名称
    private String submitter;
    //提交时间
    private String submittime;
    //提交人意见
    private String submitdsp;
    //下一审核人
    private String nextauditor;
    //单据明细
    private List<TaskItemBean> items;
    //是否有权限撤销或取消
    private int operright;
    //是否支持编辑
    private int allowedit;

    public long getFormid() {
        return formid;
    }

    public void setFormid(long formid) {
        this.formid = formid;
    }

    public String getTmplcode() {
        return tmplcode;
    }

    public void setTmplcode(String tmplcode) {
        this.tmplcode = tmplcode;
    }

    /**
     * Any int is stored as-is. CheckProcessListResponseBean.getSheetStatus turns 0 to 5 into
     * labels and returns an empty string for any other number. For example, status 2 shows "审批通过".
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBizsheetid() {
        return bizsheetid;
    }

    public void setBizsheetid(String bizsheetid) {
        this.bizsheetid = bizsheetid;
    }

    public long getSubmitid() {
        return submitid;
    }

    public void setSubmitid(long submitid) {
        this.submitid = submitid;
    }

    public String getSubmitter() {
        return submitter;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    public String getSubmittime() {
        return submittime;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public String getSubmitdsp() {
        return submitdsp;
    }

    public void setSubmitdsp(String submitdsp) {
        this.submitdsp = submitdsp;
    }

    public String getNextauditor() {
        return nextauditor;
    }

    public void setNextauditor(String nextauditor) {
        this.nextauditor = nextauditor;
    }

    /**
     * Returns the same list reference that was passed to setItems, not a copy, so changes made
     * through either reference show in both. It is null until set.
     */
    public List<TaskItemBean> getItems() {
        return items;
    }

    public void setItems(List<TaskItemBean> items) {
        this.items = items;
    }

    /**
     * Both flags default to 0 until set. The shown code does not fix which numbers mean yes.
     */
    public int getOperright() {
        return operright;
    }

    public void setOperright(int operright) {
        this.operright = operright;
    }

    public int getAllowedit() {
        return allowedit;
    }

    public void setAllowedit(int allowedit) {
        this.allowedit = allowedit;
    }
}

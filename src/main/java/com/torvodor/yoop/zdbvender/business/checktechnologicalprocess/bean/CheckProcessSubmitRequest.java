/*
 * Carries a follow-up action on one form, either withdrawing the application or cancelling the
 * form, along with the submitter's remarks.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/**
 * 描述：单据提交
 */
public class CheckProcessSubmitRequest {

    //单据id
    private long formid;
    //提交类型 1：撤销申请；2：取消单据
    private int submittype;
    //提交意见
    private String submitdsp;

    public long getFormid() {
        return formid;
    }

    public void setFormid(long formid) {
        this.formid = formid;
    }

    /**
     * 1 means withdraw and 2 means cancel. Any other int is stored without a check.
     */
    public int getSubmittype() {
        return submittype;
    }

    public void setSubmittype(int submittype) {
        this.submittype = submittype;
    }

    public String getSubmitdsp() {
        return submitdsp;
    }

    public void setSubmitdsp(String submitdsp) {
        this.submitdsp = submitdsp;
    }
}

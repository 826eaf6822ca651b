/*
 * Describes one row in the form list: the form's id, template code, status, business number,
 * submitter details, time, remarks and next reviewer. Two static helpers turn a template code and
 * a status number into Chinese display labels. They use no instance state, so they can be called
 * on any value, not only on this row's fields.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/**
 * 描述：过程查看
 */
public class CheckProcessListResponseBean {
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
     * 转换生意单据类型
     *
     * @param type 生意单据类型
     * @return string
     */
    public static String getSheetType(String type) {
        // Starts empty, so a code that matches no case falls through the switch and returns "".
        // For example, "erp_sale_ask" gives "代客订货" and "erp_other" gives "".
        String resultStr = "";
        // A switch on a String calls hashCode on it, so a null type throws NullPointerException
        // instead of returning "".
        switch (type) {
            case "erp_sale_ask":
                resultStr = "代客订货";
                break;
            case "erp_presale_ask":
                resultStr = "业务报单";
                break;
            case "erp_promapply_ask":
                resultStr = "促销申请单";
                break;
            case "erp_oldgoods_ask":
                resultStr = "旧货单";
                break;
        }
        return resultStr;
    }

    /**
     * 转换生意单据状态
     *
     * @param status 生意单据状态
     * @return string
     */
    public static String getSheetStatus(int status) {
        // Starts empty, so any status outside 0 to 5 returns "".
        String result = "";
        // Uses the same numbering as the status field. For example, 3 gives "审批驳回" and 6 gives "".
        switch (status) {
            case 0:
                result = "待提交";
                break;
            case 1:
                result = "审批中";
                break;
            case 2:
                result = "审批通过";
                break;
            case 3:
                result = "审批驳回";
                break;
            case 4:
                result = "已完结";
                break;
            case 5:
                result = "已取消";
                break;
        }
        return result;
    }
}

/*
 * Wraps every server reply handled here: retCode carries the status, retMsg a readable message and
 * result the payload of type T, alongside a record total, server time, an OutParam holding two
 * receivable totals, and two lists of per-item feedback beans. Callers test the status through
 * isSuccess, isRepeatSubmit or isTokenExpired before reading result; AddBusinessDistrictActivity
 * reads getResult on success and getRetMsg otherwise. Fields are filled through the setters or by
 * deserialization and carry no logic of their own.
 */
package com.torvodor.yoop.zdbvender.base;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyRetMsgBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;

import java.io.Serializable;
import java.util.List;

public class BaseNewResponse<T> implements Serializable{
    /**
     * These are exact, case-sensitive retCode values that the status checks compare against.
     */
    private static final String SUCCESS = "SUCCESS";
    private static final String TOKENEXPIRED = "USER_NOT_LOGIN";
    private static final String REPEAT_SUBMIT_ERROR = "REPEAT_SUBMIT_ERROR";
    private String retCode;
    private String retMsg;
    private OutParam outparams;
    /**
     * The payload is typed by the caller, for example a list of BusDistrictBean for a district
     * query; a raw BaseNewResponse leaves it untyped.
     */
    private T result;
    private long totalRecord;
    private String servertime;
    private List<CreditCheckBean> handlerets;
    private List<PromApplyRetMsgBean> repeatgoodses;
    /**
     * 服务器当前时间戳
     * @return
     */
    public String getServertime() {
        return servertime;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    public T getResult() {
        return result;
    }

    public long getTotalrecord() {
        return totalRecord;
    }

    public void setTotalrecord(long totalrecord) {
        this.totalRecord = totalrecord;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String code) {
        this.retCode = code;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String message) {
        this.retMsg = message;
    }

    public OutParam getOutparam() {
        return outparams;
    }

    public void setOutparam(OutParam outparam) {
        this.outparams = outparam;
    }

    /**
     * A null retCode counts as failure instead of throwing.
     */
    public boolean isSuccess(){
        return getRetCode()!=null && getRetCode().equals(SUCCESS);
    }
    public boolean isRepeatSubmit(){
        return getRetCode()!=null && REPEAT_SUBMIT_ERROR.equals(getRetCode());
    }
    public boolean isTokenExpired(){
        return getRetCode().equals(TOKENEXPIRED);
    }

    public List<CreditCheckBean> getHandlerets() {
        return handlerets;
    }

    public void setHandlerets(List<CreditCheckBean> handlerets) {
        this.handlerets = handlerets;
    }

    public List<PromApplyRetMsgBean> getRepeatgoodses() {
        return repeatgoodses;
    }

    public void setRepeatgoodses(List<PromApplyRetMsgBean> repeatgoodses) {
        this.repeatgoodses = repeatgoodses;
    }

    /**
     * This is an inner class, not a static nested one, so an OutParam instance needs an enclosing
     * BaseNewResponse; it adds two totals to the fields of ContactBillBean.
     */
    public class OutParam extends ContactBillBean{
        private double recvaluetotal;
        private double prerecvaluetotal;

        public double getRecvaluetotal() {
            return recvaluetotal;
        }

        public void setRecvaluetotal(double recvaluetotal) {
            this.recvaluetotal = recvaluetotal;
        }

        public double getPrerecvaluetotal() {
            return prerecvaluetotal;
        }

        public void setPrerecvaluetotal(double prerecvaluetotal) {
            this.prerecvaluetotal = prerecvaluetotal;
        }
    }

}

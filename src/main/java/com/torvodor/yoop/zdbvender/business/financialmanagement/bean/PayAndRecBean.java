/*
 * Carries the combined receipts-and-payments summary that
 * FinancialManagementModel.getRecAndPayData delivers as its result: balances, receivable and
 * payable positions, receipt and payment amounts each with a debt-offset and an actual figure, and
 * a per-type breakdown list. Every number is a primitive double, so a field that is never set
 * reads 0.0 rather than null. Nothing here checks the sign rules noted on the fields or recomputes
 * one figure from another.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.bean;

import java.util.List;

public class PayAndRecBean {
    private double accountadj;//盈亏调整,正为盈,负为亏
    private double newvalue;//最新余额
    private double dailyvalue;//账面金额
    /**
     * Null until setPaytypelist is called; the getter and setter share one list reference rather
     * than copying it.
     */
    private List<PayTypeBean> paytypelist;
    private double prerecaccounts;//预收账款（负值）
    private double prepayaccounts;//预付账款（正值）
    private double recaccounts;//应收账款（正值）
    private double payaccounts;//应付账款（负值）
    private double pendingaccounts;//待处理账款

    /**
     * The three receipt fields, and the three payment fields below them, are set independently; no
     * method here derives one of them from the other two.
     */
    private double recvalue;//收款
    private double pdebtvalue;//收款抵债
    private double actrecvalue;//实收

    private double payvalue;//付款
    private double sdebtvalue;//付款抵债
    private double actpayvalue;//实付

    public double getPrerecaccounts() {
        return prerecaccounts;
    }

    public void setPrerecaccounts(double prerecaccounts) {
        this.prerecaccounts = prerecaccounts;
    }

    public double getPrepayaccounts() {
        return prepayaccounts;
    }

    public void setPrepayaccounts(double prepayaccounts) {
        this.prepayaccounts = prepayaccounts;
    }

    public double getRecaccounts() {
        return recaccounts;
    }

    public void setRecaccounts(double recaccounts) {
        this.recaccounts = recaccounts;
    }

    public double getPayaccounts() {
        return payaccounts;
    }

    public void setPayaccounts(double payaccounts) {
        this.payaccounts = payaccounts;
    }

    public double getPendingaccounts() {
        return pendingaccounts;
    }

    public void setPendingaccounts(double pendingaccounts) {
        this.pendingaccounts = pendingaccounts;
    }

    public double getDailyvalue() {
        return dailyvalue;
    }

    public void setDailyvalue(double dailyvalue) {
        this.dailyvalue = dailyvalue;
    }

    public double getActrecvalue() {
        return actrecvalue;
    }

    public void setActrecvalue(double actrecvalue) {
        this.actrecvalue = actrecvalue;
    }

    public double getRecvalue() {
        return recvalue;
    }

    public void setRecvalue(double recvalue) {
        this.recvalue = recvalue;
    }

    public double getActpayvalue() {
        return actpayvalue;
    }

    public void setActpayvalue(double actpayvalue) {
        this.actpayvalue = actpayvalue;
    }

    public double getPayvalue() {
        return payvalue;
    }

    public void setPayvalue(double payvalue) {
        this.payvalue = payvalue;
    }

    public double getSdebtvalue() {
        return sdebtvalue;
    }

    public void setSdebtvalue(double sdebtvalue) {
        this.sdebtvalue = sdebtvalue;
    }

    public double getPdebtvalue() {
        return pdebtvalue;
    }

    public void setPdebtvalue(double pdebtvalue) {
        this.pdebtvalue = pdebtvalue;
    }

    public double getNewvalue() {
        return newvalue;
    }

    public void setNewvalue(double newvalue) {
        this.newvalue = newvalue;
    }

    public List<PayTypeBean> getPaytypelist() {
        return paytypelist;
    }

    public void setPaytypelist(List<PayTypeBean> paytypelist) {
        this.paytypelist = paytypelist;
    }

    public double getAccountadj() {
        return accountadj;
    }

    public void setAccountadj(double accountadj) {
        this.accountadj = accountadj;
    }

    /**
     * 付款类型价格
     */
    public class PayTypeBean {
        /**
         * PayTypeBean is an inner, non-static class, so a new instance needs an enclosing
         * PayAndRecBean and is written outer.new PayTypeBean(); it holds only a name and an amount
         * with plain accessors.
         */
        private String typename;//类别名称
        private double tvalue;//金额

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        /**
         * tvalue is one type's amount; nothing here sums it across paytypelist or compares it with
         * the totals of the outer bean.
         */
        public double getTvalue() {
            return tvalue;
        }

        public void setTvalue(double tvalue) {
            this.tvalue = tvalue;
        }
    }
}

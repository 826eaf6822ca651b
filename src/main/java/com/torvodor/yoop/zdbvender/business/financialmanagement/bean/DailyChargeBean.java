/*
 * Holds one charge summary that FinancialManagementModel.getDailyChargeData hands to its listener:
 * a total plus a list of named charge items, each a static nested ChargeBean that can be built
 * without an outer instance.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.bean;

import java.util.List;

public class DailyChargeBean {
    private double totalvalue;//合计费用
    /**
     * Null until setChargelist is called; the getter returns the same stored reference, so edits
     * made through it change this bean.
     */
    private List<ChargeBean> chargelist;

    public double getTotalvalue() {
        return totalvalue;
    }

    public void setTotalvalue(double totalvalue) {
        this.totalvalue = totalvalue;
    }

    public List<ChargeBean> getChargelist() {
        return chargelist;
    }

    public void setChargelist(List<ChargeBean> chargelist) {
        this.chargelist = chargelist;
    }

    public static class ChargeBean {
        private String chargename;//费用名称
        private double chargevalue;//费用金额
        private String notes;//费用说明

        public String getChargename() {
            return chargename;
        }

        public void setChargename(String chargename) {
            this.chargename = chargename;
        }

        public double getChargevalue() {
            return chargevalue;
        }

        public void setChargevalue(double chargevalue) {
            this.chargevalue = chargevalue;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }

}

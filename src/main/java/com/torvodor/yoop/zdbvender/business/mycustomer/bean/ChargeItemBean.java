/*
 * Deprecated holder for one charge name together with a pack unit and count and a bulk unit and
 * count. The accessors only read or assign, and both counts are doubles, so fractional quantities
 * are kept.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

/**
 * 品牌费用
 */
@Deprecated
public class ChargeItemBean {

    private String chargeName;//费用名称

    private String packUnit;//件

    private double packNumber;//件数

    private String bulkUnit;//斤

    private double bulkNumber;//斤数


    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public double getBulkNumber() {
        return bulkNumber;
    }

    public void setBulkNumber(double bulkNumber) {
        this.bulkNumber = bulkNumber;
    }
}

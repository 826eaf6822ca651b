/*
 * Holds the charge fields shared by the apply, check and detail beans: customer, activity code and
 * name, begin and end dates, fee type id, fee amount and rate, vendor, notes and region. It is
 * plain data with getters and setters and no checks, and the subclasses add the fields for each
 * request or view.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

/**
 * 费用数据部分实体
 */

public class BaseChargeBean {
    private long custid;
    private String actcode;
    private String actname;
    /**
     * The begin and end dates are stored as text. No format or order between bdate and edate is
     * enforced here, so parsing and comparing them is left to whoever reads them.
     */
    private String bdate;
    private String edate;
    private int feeid;
    /**
     * Fee value and rate are doubles, so decimal amounts such as 0.1 are held as binary
     * approximations, and sums of them may not be exact.
     */
    private double feevalue;
    private long venderid;//供应商id
    private double feerate;
    private String notes;
    private int deptid;//大区id

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getActcode() {
        return actcode;
    }

    public void setActcode(String actcode) {
        this.actcode = actcode;
    }

    public String getActname() {
        return actname;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public int getFeeid() {
        return feeid;
    }

    public void setFeeid(int feeid) {
        this.feeid = feeid;
    }

    public double getFeevalue() {
        return feevalue;
    }

    public void setFeevalue(double feevalue) {
        this.feevalue = feevalue;
    }

    public long getVenderid() {
        return venderid;
    }

    public void setVenderid(long venderid) {
        this.venderid = venderid;
    }

    public double getFeerate() {
        return feerate;
    }

    public void setFeerate(double feerate) {
        this.feerate = feerate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }
}

/*
 * Parameter bean for the second CustomerarrasConfirmHelper constructor, which converts it with
 * NetworkUtil.objectToMap into the map it uploads. It is Serializable, and its accessors store and
 * return fields unchanged.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

public class FinanceRecsettleRequest implements Serializable {
    private String codefilename;
    /**
     * sheetid is a String here, so no numeric format is checked before upload.
     */
    private String sheetid;
    private double recvalue;
    /**
     * recvalue and discvalue are independent doubles; nothing enforces a relation between them.
     */
    private double discvalue;
    private String notes;
    /**
     * duedate is a raw string; no date parsing or format rule is applied here.
     */
    private String duedate;
    private String paytype;

    public String getCodefilename() {
        return codefilename;
    }

    public void setCodefilename(String codefilename) {
        this.codefilename = codefilename;
    }

    public String getSheetid() {
        return sheetid;
    }

    public void setSheetid(String sheetid) {
        this.sheetid = sheetid;
    }

    public double getRecvalue() {
        return recvalue;
    }

    public void setRecvalue(double recvalue) {
        this.recvalue = recvalue;
    }

    public double getDiscvalue() {
        return discvalue;
    }

    public void setDiscvalue(double discvalue) {
        this.discvalue = discvalue;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }
}

/*
 * Parameter bean for the first CustomerarrasConfirmHelper constructor, which turns it into the
 * request map it uploads via NetworkUtil.objectToMap. It implements Serializable so instances can
 * go through Java serialization. Its accessors store and return fields unchanged without checks.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

public class CustomerAddRequest implements Serializable {
    private String codefilename;
    /**
     * As a primitive long, custid defaults to 0 rather than null when never set.
     */
    private long custid;
    private String paytype;
    private double recvalue;
    private String notes;
    /**
     * An int that defaults to 0; nothing here restricts which values may be set.
     */
    private int sheettype;
    private String docsheetid;
    private String erpsheetid;

    public String getCodefilename() {
        return codefilename;
    }

    public void setCodefilename(String codefilename) {
        this.codefilename = codefilename;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }


    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public double getRecvalue() {
        return recvalue;
    }

    public void setRecvalue(double recvalue) {
        this.recvalue = recvalue;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getSheettype() {
        return sheettype;
    }

    public void setSheettype(int sheettype) {
        this.sheettype = sheettype;
    }

    public String getDocsheetid() {
        return docsheetid;
    }

    public void setDocsheetid(String docsheetid) {
        this.docsheetid = docsheetid;
    }

    public String getErpsheetid() {
        return erpsheetid;
    }

    public void setErpsheetid(String erpsheetid) {
        this.erpsheetid = erpsheetid;
    }
}

/*
 * Holds one record's fields: two long ids, descriptive strings, a document date kept as text, the
 * operator, four int codes and counts, and five double amounts. It has no logic. Each setter
 * stores its argument and each getter returns it, so nothing checks ranges or consistency between
 * fields. Fields never set keep Java defaults: null strings and zero numbers.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

public class ReceiptsRecordBean {
    private String paytypedesc;
    private String sheetdesc;
    /**
     * sheetid is a long here, while FinanceRecsettleRequest carries its sheetid as a String, so
     * passing one into the other needs a conversion.
     */
    private long sheetid;
    private int sheettype;
    private long custid;
    private String custname;
    /**
     * docdate is a raw string; no date parsing or format rule is applied.
     */
    private String docdate;
    private String operator;
    /**
     * paytype is an int here but a String in both request beans; paytypedesc holds its text
     * separately and is not derived from it.
     */
    private int paytype;
    private int status;
    private double recvalue;
    private double discvalue;
    private String notes;
    private double adjustvalue;
    /**
     * pendvalue and receivalue are independent fields; nothing computes either of them from
     * recvalue, discvalue or adjustvalue.
     */
    private double pendvalue;
    private double receivalue;
    /**
     * printnum is stored as given; this class never increments it.
     */
    private int printnum;

    public String getPaytypedesc() {
        return paytypedesc;
    }

    public void setPaytypedesc(String paytypedesc) {
        this.paytypedesc = paytypedesc;
    }

    public String getSheetdesc() {
        return sheetdesc;
    }

    public void setSheetdesc(String sheetdesc) {
        this.sheetdesc = sheetdesc;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getSheettype() {
        return sheettype;
    }

    public void setSheettype(int sheettype) {
        this.sheettype = sheettype;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getDocdate() {
        return docdate;
    }

    public void setDocdate(String docdate) {
        this.docdate = docdate;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public double getAdjustvalue() {
        return adjustvalue;
    }

    public void setAdjustvalue(double adjustvalue) {
        this.adjustvalue = adjustvalue;
    }

    public double getPendvalue() {
        return pendvalue;
    }

    public void setPendvalue(double pendvalue) {
        this.pendvalue = pendvalue;
    }

    public double getReceivalue() {
        return receivalue;
    }

    public void setReceivalue(double receivalue) {
        this.receivalue = receivalue;
    }

    public int getPrintnum() {
        return printnum;
    }

    public void setPrintnum(int printnum) {
        this.printnum = printnum;
    }
}

/*
 * Holds one bill in a list of receivable or payable documents: the linked sheet and document
 * numbers, the distributor, the amounts already paid, pending, adjusted and to be refunded, and
 * the status, date and reporter fields. Every member is a plain field with a getter and setter, so
 * no amount is derived from another and nothing keeps the fields consistent.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.bean;

public class ContactBillBean {
    
    private long eid;
    /**
     * A String here, whereas AccountStatementDetailsItemBean stores poolid as a long.
     */
    private String poolid;
    // 关联单据id
    private long sheetid;
    // 单据号
    private String docsheetid;
    // 单据日期
    private String docdate;
    // 需款金额
    private double docvalue;
    /**
     * Stored as a raw int code; unlike AccountStatementMsgBean, this class has no static helper
     * that maps it to a label.
     */
    private int sheettype;
    // 需款备注
    private String docnotes;
    // 经销商编号
    private long coeid;
    // 经销商名称
    private String coename;
    // 已收（付）款金额
    private double hasvalue;
    // 待收(付)款额
    private double pendvalue;
    // 调整款
    private double adjustvalue;
    // 待退款额
    private double waitvalue;
    // 单据状态
    private int docstatus;

    /**
     * docstatus and status are two distinct int fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private int status;
    // 到期日期
    private String expiredate;
    // 到期日期
    private String duedate;
    //客户ID
    private long objectid;

    private int chargeflag;
    // 上报人
    private String refperson;
    // 备注
    private String notes;

    /**
     * Held as an int flag rather than a boolean, and the class places no limit on its value.
     */
    private int hasdetail;

    /**
     * expiredate and duedate carry the same comment but are separate fields. Each setter writes
     * only its own field, so both must be filled if both are read.
     */
    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public long getSheetid() {
        return sheetid;
    }
    
    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }
    
    public String getPoolid() {
        return poolid;
    }
    
    public void setPoolid(String poolid) {
        this.poolid = poolid;
    }
    
    public long getEid() {
        return eid;
    }
    
    public void setEid(long eid) {
        this.eid = eid;
    }
    
    public String getDocnotes() {
        return docnotes;
    }
    
    public void setDocnotes(String docnotes) {
        this.docnotes = docnotes;
    }
    
    public String getDocsheetid() {
        return docsheetid;
    }
    
    public void setDocsheetid(String docsheetid) {
        this.docsheetid = docsheetid;
    }
    
    public String getDocdate() {
        return docdate;
    }
    
    public void setDocdate(String docdate) {
        this.docdate = docdate;
    }
    
    public double getDocvalue() {
        return docvalue;
    }
    
    public void setDocvalue(double docvalue) {
        this.docvalue = docvalue;
    }
    
    public int getSheettype() {
        return sheettype;
    }
    
    public void setSheettype(int sheettype) {
        this.sheettype = sheettype;
    }
    
    public long getCoeid() {
        return coeid;
    }
    
    public void setCoeid(long coeid) {
        this.coeid = coeid;
    }
    
    public String getCoename() {
        return coename;
    }
    
    public void setCoename(String coename) {
        this.coename = coename;
    }
    
    public int getStatus() {
        return status;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public double getHasvalue() {
        return hasvalue;
    }
    
    public void setHasvalue(double hasvalue) {
        this.hasvalue = hasvalue;
    }
    
    public double getAdjustvalue() {
        return adjustvalue;
    }
    
    public void setAdjustvalue(double adjustvalue) {
        this.adjustvalue = adjustvalue;
    }
    
    /**
     * The amount fields are set independently. The class never computes pendvalue from docvalue
     * and hasvalue, so a caller that changes one must update the others itself.
     */
    public double getPendvalue() {
        return pendvalue;
    }
    
    public void setPendvalue(double pendvalue) {
        this.pendvalue = pendvalue;
    }
    
    public double getWaitvalue() {
        return waitvalue;
    }
    
    public void setWaitvalue(double waitvalue) {
        this.waitvalue = waitvalue;
    }
    
    public int getChargeflag() {
        return chargeflag;
    }
    
    public void setChargeflag(int chargeflag) {
        this.chargeflag = chargeflag;
    }
    
    public String getRefperson() {
        return refperson;
    }
    
    public void setRefperson(String refperson) {
        this.refperson = refperson;
    }
    
    public String getNotes() {
        return notes;
    }
    
    public void setNotes(String notes) {
        this.notes = notes;
    }
    
    public int getDocstatus() {
        return docstatus;
    }
    
    public void setDocstatus(int docstatus) {
        this.docstatus = docstatus;
    }
    
    public String getExpiredate() {
        return expiredate;
    }
    
    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }
    
    public int getHasdetail() {
        return hasdetail;
    }
    
    public void setHasdetail(int hasdetail) {
        this.hasdetail = hasdetail;
    }
}

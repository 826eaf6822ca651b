/*
 * Describes one row of an account statement. Because it extends AccountStatementMsgBean, each row
 * carries every header field as well as its own document and pool data. No logic runs here: values
 * are only stored and returned.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.bean;

public class AccountStatementDetailsItemBean extends AccountStatementMsgBean {
    /**
     * The three dates are kept as plain strings, and nothing in this class parses them or checks
     * their format.
     */
    private String docdate;
    private String docsheetid;
    private String duedate;
    private String expiredate;
    private String notes;
    private int objectid;
    /**
     * Kept as a long here, while ContactBillBean holds its poolid as a String, so copying between
     * the two needs a conversion.
     */
    private long poolid;
    private int sheettype;
    
    public String getExpiredate() {
        return expiredate;
    }
    
    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }
    
    public int getObjectid() {
        return objectid;
    }
    
    public void setObjectid(int objectid) {
        this.objectid = objectid;
    }
    
    public long getPoolid() {
        return poolid;
    }
    
    public void setPoolid(long poolid) {
        this.poolid = poolid;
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
    
    public String getDuedate() {
        return duedate;
    }
    
    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }
    
    public String getDocdate() {
        return docdate;
    }
    
    public void setDocdate(String docdate) {
        this.docdate = docdate;
    }
    
    public String getNotes() {
        return notes;
    }
    
    public void setNotes(String notes) {
        this.notes = notes;
    }
}

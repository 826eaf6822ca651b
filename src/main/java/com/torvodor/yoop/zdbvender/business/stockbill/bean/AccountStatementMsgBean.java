/*
 * Holds the header data of an account statement: ids, customer details, three status codes, a date
 * range and amounts. The static getPayStatus, getInvoiceStatus and getStatus methods turn the
 * codes stored in paystatus, invoicestatus and status into display labels, so a caller reads a
 * code through its getter and passes it in. The setters do no checks, so any int is accepted and
 * an out-of-range code only shows up as the unknown label.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.bean;

public class AccountStatementMsgBean {
    
    private long eid;
    private long sheetid;
    private String title;
    // 客户ID
    private long custid;
    // 客户名称
    private String custname;
    // 客户电话
    private String custtele;
    // 单据状态: 0 草稿，1 待确认，2 已确认，3 已完结
    private int status;
    // 开票状态: 0 待开票，1 已开票,
    private int invoicestatus;
    // 结算状态: 0 待结算，1 部分结算, 99 未算清, 100已结算
    private int paystatus;
    
    /**
     * bdate and edate are plain strings; the class does not parse them or check that bdate comes
     * before edate.
     */
    private String bdate;
    private String edate;
    // 销售金额
    private double salevalue;
    /**
     * Amounts are held as double with no rounding in this class, so a sum such as 0.1 + 0.2 comes
     * out as 0.30000000000000004 unless the caller rounds it.
     */
    private double docvalue;
    private double taxvaluea;
    private double taxvalueb;
    // 非税金额
    private double notaxvalue;

    private String operator;

    private String contact;
    
    public long getEid() {
        return eid;
    }
    
    public void setEid(long eid) {
        this.eid = eid;
    }
    
    public long getSheetid() {
        return sheetid;
    }
    
    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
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
    
    public String getCusttele() {
        return custtele;
    }
    
    public void setCusttele(String custtele) {
        this.custtele = custtele;
    }
    
    public int getStatus() {
        return status;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public int getInvoicestatus() {
        return invoicestatus;
    }
    
    public void setInvoicestatus(int invoicestatus) {
        this.invoicestatus = invoicestatus;
    }
    
    public int getPaystatus() {
        return paystatus;
    }
    
    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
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
    
    public double getSalevalue() {
        return salevalue;
    }
    
    public void setSalevalue(double salevalue) {
        this.salevalue = salevalue;
    }
    
    public double getDocvalue() {
        return docvalue;
    }
    
    public void setDocvalue(double docvalue) {
        this.docvalue = docvalue;
    }
    
    public double getTaxvaluea() {
        return taxvaluea;
    }
    
    public void setTaxvaluea(double taxvaluea) {
        this.taxvaluea = taxvaluea;
    }
    
    public double getTaxvalueb() {
        return taxvalueb;
    }
    
    public void setTaxvalueb(double taxvalueb) {
        this.taxvalueb = taxvalueb;
    }
    
    /**
     * Maps a pay status code to its label by exact match: 0, 1, 99 and 100 each have a label, and
     * every other value, e.g. 2 or -1, falls to the default "未知状态". Each branch assigns str, so
     * the initial empty string is never returned.
     */
    public static String getPayStatus(int status) {
        String str = "";
        switch (status) {
            case 0:
                str = "待结算";
                break;
            case 1:
                str = "部分结算";
                break;
            case 99:
                str = "未算清";
                break;
            case 100:
                str = "已结算";
                break;
            default:
                str = "未知状态";
                break;
        }
        return str;
    }
    
    /**
     * Only 0 and 1 have labels, so getInvoiceStatus(2) returns the unknown-status label. It takes
     * the code from getInvoicestatus, whose name differs from this one only in letter case.
     */
    public static String getInvoiceStatus(int status) {
        String str = "";
        switch (status) {
            case 0:
                str = "待开票";
                break;
            case 1:
                str = "已开票";
                break;
            default:
                str = "未知状态";
                break;
        }
        return str;
    }
    
    /**
     * This static overload taking an int sits beside the instance getStatus() that returns the raw
     * code: bean.getStatus() yields e.g. 2, and getStatus(2) turns that into "已确认". Codes 0 to 3
     * map to labels, and anything else maps to the unknown label.
     */
    public static String getStatus(int status) {
        String str = "";
        switch (status) {
            case 0:
                str = "草稿";
                break;
            case 1:
                str = "待确认";
                break;
            case 2:
                str = "已确认";
                break;
            case 3:
                str = "已完结";
                break;
            default:
                str = "未知状态";
                break;
        }
        return str;
    }
    
    public double getNotaxvalue() {
        return notaxvalue;
    }
    
    public void setNotaxvalue(double notaxvalue) {
        this.notaxvalue = notaxvalue;
    }
    
    public String getOperator() {
        return operator;
    }
    
    public void setOperator(String operator) {
        this.operator = operator;
    }
    
    public String getContact() {
        return contact;
    }
    
    public void setContact(String contact) {
        this.contact = contact;
    }
}

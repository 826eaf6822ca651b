package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;

/**
 * Order header passed between screens as a Serializable Intent extra; ReportOrderGoodsEditActivity
 * reads its sheetId. Most id fields default to 0, and the string fields stay null until set.
 */
public class OrderBean implements Serializable {
    /**
     * sheetId defaults to 0. ReportOrderGoodsEditActivity passes it unchanged to
     * ReportAllPromActivity.
     */
    private long sheetId;
    private long storeId;
    private String storeName;
    private String storeAddress;
    private String contact;
    private String telephone;
    /**
     * stockId starts at -1 rather than the int default of 0, so an order whose stock was never set
     * reads -1. Code that tests for that case must compare against -1, not 0.
     */
    private int stockId = -1;
    private String stockName;
    private int deptid;
    private String deptname;
    private int saletype;
    private String saletypename;
    private int sendtype;
    private String sendtypename;
    /**
     * deliveryDate, and bprodate and eprodate below, are plain strings; no date format or order
     * between them is enforced here.
     */
    private String deliveryDate;
    private String cyclecode;
    private String cyclename;
    private int acctperiod;
    private int defermark;
    /**
     * agentId is a long while the other department and stock ids are ints; keep the types when
     * copying between beans.
     */
    private long agentId;
    private int agentMode;
    private String agentName;
    private String bprodate;
    private String eprodate;
    /**
     * discvalue and safepercent are doubles with no range check here.
     */
    private double discvalue;
    private double safepercent;
    /**
     * returntype also starts at -1, not 0, so a return type that was never set reads -1.
     */
    private int returntype = -1;
    private String returnname;
    /**
     * transfercustid is a long defaulting to 0 when no transfer customer is set.
     */
    private long transfercustid;
    private String transfername;
    private int source;
    private String note;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getSaletype() {
        return saletype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }

    public String getSaletypename() {
        return saletypename;
    }

    public void setSaletypename(String saletypename) {
        this.saletypename = saletypename;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public String getSendtypename() {
        return sendtypename;
    }

    public void setSendtypename(String sendtypename) {
        this.sendtypename = sendtypename;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getCyclecode() {
        return cyclecode;
    }

    public void setCyclecode(String cyclecode) {
        this.cyclecode = cyclecode;
    }

    public String getCyclename() {
        return cyclename;
    }

    public void setCyclename(String cyclename) {
        this.cyclename = cyclename;
    }

    public int getAcctperiod() {
        return acctperiod;
    }

    public void setAcctperiod(int acctperiod) {
        this.acctperiod = acctperiod;
    }

    public int getDefermark() {
        return defermark;
    }

    public void setDefermark(int defermark) {
        this.defermark = defermark;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public int getAgentMode() {
        return agentMode;
    }

    public void setAgentMode(int agentMode) {
        this.agentMode = agentMode;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getBprodate() {
        return bprodate;
    }

    public void setBprodate(String bprodate) {
        this.bprodate = bprodate;
    }

    public String getEprodate() {
        return eprodate;
    }

    public void setEprodate(String eprodate) {
        this.eprodate = eprodate;
    }

    public double getDiscvalue() {
        return discvalue;
    }

    public void setDiscvalue(double discvalue) {
        this.discvalue = discvalue;
    }

    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    public int getReturntype() {
        return returntype;
    }

    public void setReturntype(int returntype) {
        this.returntype = returntype;
    }

    public String getReturnname() {
        return returnname;
    }

    public void setReturnname(String returnname) {
        this.returnname = returnname;
    }

    public long getTransfercustid() {
        return transfercustid;
    }

    public void setTransfercustid(long transfercustid) {
        this.transfercustid = transfercustid;
    }

    public String getTransfername() {
        return transfername;
    }

    public void setTransfername(String transfername) {
        this.transfername = transfername;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

/*
 * Serializable snapshot of an order header kept as a cache. It holds store and contact details,
 * stock, agent, department, cycle, return, transfer, send and sale types, money totals and the
 * detail rows. Every accessor simply reads or assigns. Totals such as goodsQty and orderValue are
 * stored as set and never recomputed from rows, so code that edits rows must update them as well.
 * getRows returns the stored list itself, so changes made through it alter this cached order.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单数据缓存bean
 */

public class OrderCacheBean implements Serializable {

    /**
     * These constants are the order types. setOrderType does not check against them, so any int is
     * stored.
     */
    public static final int ORDER_TYPE_GUESTS = 1;//客盘
    public static final int ORDER_TYPE_RETURN = 2;//退货

    public static final int ORDER_TYPE_REPORT = 3;//报损
    public static final int ORDER_TYPE_JUNK = 4;//垃圾单

    /**
     * sheetId, storeId and agenteId are long, while userId, stockId and eid are int, so ids above
     * 2147483647 fit only in the long fields.
     */
    private long sheetId;
    private long storeId;
    private int userId;
    private String storeName;
    private String contact;
    private String contactTele;
    private String storeAddress;
    /**
     * goodsQty is an int count, while promQty and giftQty are doubles, so arithmetic that mixes
     * them is promoted to double.
     */
    private int goodsQty;
    /**
     * orderValue is a double money total. Repeated additions build up floating-point rounding, so
     * results should be rounded before display or compared with a tolerance.
     */
    private double orderValue;
    /**
     * disposeDate, bprodate and eprodate are plain Strings with no parsing or format check, so any
     * comparison between them is textual unless a caller parses them.
     */
    private String disposeDate;//处理时间
    private int stockId;
    private String stockName;
    /**
     * agentMode is an int code that this class does not interpret. agenteId and agenteName are set
     * independently, so nothing keeps the name in step with the id.
     */
    private int agentMode;
    private long agenteId;
    private String agenteName;
    private String notes;
    private int eid;
    private int orderType;
    /**
     * rows is null until setRows is called, so iterating getRows() on a new instance needs a null
     * check.
     */
    private List<OrderDetailCacheBean> rows;
    private double promQty;
    private double giftQty;
    private double promMoney;
    /**
     * Each code or id here pairs with a name field (cyclecode and cyclename, deptid and deptname,
     * returntype and returnname, transfercustid and transfername, sendtype and sendtypename,
     * saletype and saletypename). Each setter updates only its own side, so both sides must be set
     * together.
     */
    private String cyclecode;
    private String cyclename;
    private int acctperiod;
    private int deptid;
    private String deptname;
    private int returntype;
    private String returnname;
    /**
     * safepercent and discvalue are stored as given with no range check, so values such as 150 or
     * -5 are kept.
     */
    private double safepercent;
    private long transfercustid;
    private String transfername;
    /**
     * defermark is an int flag kept as given, and its values are not checked.
     */
    private int defermark;
    private double discvalue;
    private int sendtype;
    private String sendtypename;
    private int saletype;
    private String saletypename;
    private String bprodate;
    private String eprodate;
    /**
     * giftmoney is independent of promMoney; neither is derived from the other or from the rows.
     */
    private double giftmoney;

    public double getGiftmoney() {
        return giftmoney;
    }

    public void setGiftmoney(double giftmoney) {
        this.giftmoney = giftmoney;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTele() {
        return contactTele;
    }

    public void setContactTele(String contactTele) {
        this.contactTele = contactTele;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public int getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(int goodsQty) {
        this.goodsQty = goodsQty;
    }

    public double getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(double orderValue) {
        this.orderValue = orderValue;
    }

    public String getDisposeDate() {
        return disposeDate;
    }

    public void setDisposeDate(String disposeDate) {

        this.disposeDate = disposeDate;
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

    public int getAgentMode() {
        return agentMode;
    }

    public void setAgentMode(int agentMode) {
        this.agentMode = agentMode;
    }

    public long getAgenteId() {
        return agenteId;
    }

    public void setAgenteId(long agenteId) {
        this.agenteId = agenteId;
    }

    public String getAgenteName() {
        return agenteName;
    }

    public void setAgenteName(String agenteName) {
        this.agenteName = agenteName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public List<OrderDetailCacheBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderDetailCacheBean> rows) {
        this.rows = rows;
    }

    public double getGiftQty() {
        return giftQty;
    }

    public void setGiftQty(double giftQty) {
        this.giftQty = giftQty;
    }

    public double getPromQty() {
        return promQty;
    }

    public void setPromQty(double promQty) {
        this.promQty = promQty;
    }

    public double getPromMoney() {
        return promMoney;
    }

    public void setPromMoney(double promMoney) {
        this.promMoney = promMoney;
    }

    public String getCyclecode() {
        return cyclecode;
    }

    public void setCyclecode(String cyclecode) {
        this.cyclecode = cyclecode;
    }

    public int getAcctperiod() {
        return acctperiod;
    }

    public void setAcctperiod(int acctperiod) {
        this.acctperiod = acctperiod;
    }

    public String getCyclename() {
        return cyclename;
    }

    public void setCyclename(String cyclename) {
        this.cyclename = cyclename;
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

    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    public int getDefermark() {
        return defermark;
    }

    public void setDefermark(int defermark) {
        this.defermark = defermark;
    }

    public double getDiscvalue() {
        return discvalue;
    }

    public void setDiscvalue(double discvalue) {
        this.discvalue = discvalue;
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
}

/*
 * Carries one return order's header data and its goods lines as a plain serializable bean with no
 * logic of its own. Each field is read and written only through its getter and setter pair, and
 * the lines sit in items as ReturnOrderDetailsGoodsBean objects. No field is tied to another:
 * totals such as payValue, discValue and goodsNum are stored as given and are not computed from
 * items, so callers must keep them consistent with the lines they attach.
 */
package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a primitive, a String or the items list, and the list elements are themselves
 * Serializable beans, so Java serialization of an instance works as long as the List
 * implementation held in items is serializable.
 */
public class ReturnOrderDetailsBean implements Serializable {
    /**
     * Fixed stream id for Java serialization; changing it makes data written under the old value
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 7620435178023928252L;
    private long agentId;//客户id
    private String agentName;//客户名称
    private String contact;//厂商联系人
    private String contactmoblie;

    private long refSheetId;
    private int agentStatus;
    private int venderId;
    private int source;
    private long sheetId;//退货信息id
    private int status;//退货单状态
    /**
     * Dates are kept as text, so no format is checked or parsed here, and comparing or sorting
     * them depends entirely on the strings the producer supplied.
     */
    private String retDate;
    private String createDate;
    private String operator;
    private String operatorTele;
    /**
     * Amounts are binary doubles, so a sum such as 0.1 + 0.2 yields 0.30000000000000004; round
     * before display or equality checks.
     */
    private double payValue;
    private double discValue;
    /**
     * goodsNum is stored independently of items: setting items does not update it, and an order
     * whose items list is null or empty can still report any count.
     */
    private int goodsNum;
    private long storeId;
    private String storeName;
    private String manager;
    private String managerMoblie;
    private int agentMode;
    /**
     * defAgentId is an int while agentId is a long, so copying an agent id into it needs an
     * explicit cast that drops the high bits of any value above Integer.MAX_VALUE.
     */
    private int defAgentId;
    private String defAgentName;
    private String address;
    private String note;
    private String QQ;
    private int stockId;
    private int returntype;
    private String returnname;
    private long transfercustid;
    private String transfername;
    private int deptid;
    private String stockName;
    private int sendtype;
    private String sendtypename;
    private String deptname;
    /**
     * Stays null until setItems runs, so code iterating it must handle null as well as an empty
     * list.
     */
    private List<ReturnOrderDetailsGoodsBean> items;
    public String getContact() {
        return contact;
    }
    public void setContact(String contact) {
        this.contact = contact;
    }
    public String getContactmoblie() {
        return contactmoblie;
    }
    public void setContactmoblie(String contactmoblie) {
        this.contactmoblie = contactmoblie;
    }
    public long getAgentId() {
        return agentId;
    }
    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }
    public String getAgentName() {
        return agentName;
    }
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
    public long getRefSheetId() {
        return refSheetId;
    }
    public void setRefSheetId(long refSheetId) {
        this.refSheetId = refSheetId;
    }
    public int getAgentStatus() {
        return agentStatus;
    }
    public void setAgentStatus(int agentStatus) {
        this.agentStatus = agentStatus;
    }
    public int getVenderId() {
        return venderId;
    }
    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }
    public int getSource() {
        return source;
    }
    public void setSource(int source) {
        this.source = source;
    }
    public long getSheetId() {
        return sheetId;
    }
    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getRetDate() {
        return retDate;
    }
    public void setRetDate(String retDate) {
        this.retDate = retDate;
    }
    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public String getOperator() {
        return operator;
    }
    public void setOperator(String operator) {
        this.operator = operator;
    }
    public String getOperatorTele() {
        return operatorTele;
    }
    public void setOperatorTele(String operatorTele) {
        this.operatorTele = operatorTele;
    }
    public double getPayValue() {
        return payValue;
    }
    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }
    public double getDiscValue() {
        return discValue;
    }
    public void setDiscValue(double discValue) {
        this.discValue = discValue;
    }
    public int getGoodsNum() {
        return goodsNum;
    }
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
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
    public String getManager() {
        return manager;
    }
    public void setManager(String manager) {
        this.manager = manager;
    }
    public String getManagerMoblie() {
        return managerMoblie;
    }
    public void setManagerMoblie(String managerMoblie) {
        this.managerMoblie = managerMoblie;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public List<ReturnOrderDetailsGoodsBean> getItems() {
        return items;
    }
    /**
     * Keeps the caller's list reference itself rather than a copy, so later changes to that list
     * show through getItems and the other way round.
     */
    public void setItems(List<ReturnOrderDetailsGoodsBean> items) {
        this.items = items;
    }
    public int getAgentMode() {
        return agentMode;
    }
    public void setAgentMode(int agentMode) {
        this.agentMode = agentMode;
    }
    public int getDefAgentId() {
        return defAgentId;
    }
    public void setDefAgentId(int defAgentId) {
        this.defAgentId = defAgentId;
    }
    public String getDefAgentName() {
        return defAgentName;
    }
    public void setDefAgentName(String defAgentName) {
        this.defAgentName = defAgentName;
    }
    /**
     * Static accessor for the serialization id; it reads the constant and touches no instance
     * state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public String getQQ() {
        return QQ;
    }
    /**
     * The parameter qQ differs from the field QQ only in case, so the plain assignment reaches the
     * field without needing this.
     */
    public void setQQ(String qQ) {
        QQ = qQ;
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
}

package com.torvodor.yoop.zdbvender.business.print;

import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import java.io.Serializable;
import java.util.List;

/**
 * Printable bill data. It is Serializable so it can be passed in an Intent or Bundle.
 */
public class BillBean implements Serializable {
    private String sheetId;
    private String billTitel;
    private String billDate;
    private String customerName;
    private String storeName;
    private long storeId;
    private String wholesalerName;
    private String stockName;
    private int ordertype;
    private String orderStatus;
    /**
     * Amounts are doubles, so sums can carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     * Format them before display or print.
     */
    private double receivable;
    private double receivableMoney;
    private double payedAmount;
    private double pendvalue;
    private double adjustvalue;
    private double discounts;
    private String receivableId;
    private String receivablePerson;
    private String receivableType;
    private String payee;
    private String notes;
    private String receiptDigest;
    private int printCount;
    private List<GoodsBean> carsale_goodslist;

    /**
     * Takes a Long but stores a String: null stays null and 123 becomes "123". There is no String
     * setter, and the getter returns the String.
     */
    public void setSheetId(Long sheetId) {
        this.sheetId = sheetId == null ? null : String.valueOf(sheetId);
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getBillTitel() {
        return billTitel;
    }

    public void setBillTitel(String billTitel) {
        this.billTitel = billTitel;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getWholesalerName() {
        return wholesalerName;
    }

    public void setWholesalerName(String wholesalerName) {
        this.wholesalerName = wholesalerName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getReceivable() {
        return receivable;
    }

    public void setReceivable(double receivable) {
        this.receivable = receivable;
    }

    public double getReceivableMoney() {
        return receivableMoney;
    }

    public void setReceivableMoney(double receivableMoney) {
        this.receivableMoney = receivableMoney;
    }

    public double getPayedAmount() {
        return payedAmount;
    }

    public void setPayedAmount(double payedAmount) {
        this.payedAmount = payedAmount;
    }

    public double getPendvalue() {
        return pendvalue;
    }

    public void setPendvalue(double pendvalue) {
        this.pendvalue = pendvalue;
    }

    public double getAdjustvalue() {
        return adjustvalue;
    }

    public void setAdjustvalue(double adjustvalue) {
        this.adjustvalue = adjustvalue;
    }

    public double getDiscounts() {
        return discounts;
    }

    public void setDiscounts(double discounts) {
        this.discounts = discounts;
    }

    public String getReceivableId() {
        return receivableId;
    }

    public void setReceivableId(String receivableId) {
        this.receivableId = receivableId;
    }

    public String getReceivablePerson() {
        return receivablePerson;
    }

    public void setReceivablePerson(String receivablePerson) {
        this.receivablePerson = receivablePerson;
    }

    public String getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(String receivableType) {
        this.receivableType = receivableType;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getReceiptDigest() {
        return receiptDigest;
    }

    public void setReceiptDigest(String receiptDigest) {
        this.receiptDigest = receiptDigest;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public List<GoodsBean> getCarsale_goodslist() {
        return carsale_goodslist;
    }

    public void setCarsale_goodslist(List<GoodsBean> carsale_goodslist) {
        this.carsale_goodslist = carsale_goodslist;
    }
}

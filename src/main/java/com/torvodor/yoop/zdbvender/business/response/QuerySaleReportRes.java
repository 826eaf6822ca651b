/*
 * Carries a sales report reply: several integer counts and one double money total for the whole
 * report, a page number, and a list of BeanValue rows. Every member is a plain stored value that
 * is set and read through accessors. Nothing is computed or cross-checked, so the totals need not
 * match the sum of the rows. Accessor names such as getPackQty and getCusTotal differ in case from
 * the fields packqty and custotal, so a mapper that reads fields sees different keys than one that
 * reads bean properties.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QuerySaleReportRes extends BaseResponse {
    private int packqty;
    private int custotal;
    private double salemtotal;


    public int getPackQty() {
        return packqty;
    }
    public void setPackQty(int packQty) {
        this.packqty = packQty;
    }
    public int getCusTotal() {
        return custotal;
    }
    public void setCusTotal(int cusTotal) {
        this.custotal = cusTotal;
    }
    public double getSaleMTotal() {
        return salemtotal;
    }
    public void setSaleMTotal(double saleMTotal) {
        this.salemtotal = saleMTotal;
    }
    public int getUsertotal() {
        return usertotal;
    }
    public void setUsertotal(int usertotal) {
        this.usertotal = usertotal;
    }
    public int getSheetqty() {
        return sheetqty;
    }
    public void setSheetqty(int sheetqty) {
        this.sheetqty = sheetqty;
    }
    private int usertotal;
    private int sheetqty;
    private int pagenum;

    public List<BeanValue> getItems() {
        return items;
    }

    public void setItems(List<BeanValue> items) {
        this.items = items;
    }

    /**
     * Nothing initialises this field, so it stays null until setItems is called and callers
     * reading getItems must handle null.
     */
    private List<BeanValue> items;
    /**
     * Non-static inner class, so each BeanValue is tied to an enclosing QuerySaleReportRes and is
     * created as report.new BeanValue(). Its accessors expose the custname and custid fields under
     * the names storeName and storeEid.
     */
    public class BeanValue{
        private int packqty;
        private long custid;
        private String custname;
        private double salemoney;
        private String username;
        private int userid;
        private int sheetqty;
        public int getPackQty() {
            return packqty;
        }
        public void setPackQty(int packQty) {
            this.packqty = packQty;
        }
        public String getStoreName() {
            return custname;
        }
        public void setStoreName(String storeName) {
            this.custname = storeName;
        }
        public long getStoreEid() {
            return custid;
        }
        public void setStoreEid(long storeEid) {
            this.custid = storeEid;
        }
        public double getSaleMoney() {
            return salemoney;
        }
        public void setSaleMoney(double saleMoney) {
            this.salemoney = saleMoney;
        }
        public String getUsername() {
            return username;
        }
        public void setUsername(String username) {
            this.username = username;
        }
        public int getUserid() {
            return userid;
        }
        public void setUserid(int userid) {
            this.userid = userid;
        }
        public int getSheetqty() {
            return sheetqty;
        }
        public void setSheetqty(int sheetqty) {
            this.sheetqty = sheetqty;
        }
    }
    public int getPagenum() {
        return pagenum;
    }
    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }
}

/*
 * Holds one salesperson visit entry: user identity, a visit date, a list of store visits in the
 * inner ItemValue, and six counters for visits, planned and unplanned visits, customers, orders
 * and goods. It is the element type of SaleManSaleResponse.itemlist. Several accessor names differ
 * from their fields (getItemList reads itemlist, getVisitDate reads visitdate, getStoreName reads
 * custname). So code that binds by field name and code that binds by accessor name see different
 * property names.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

public class Visitor {
    private long userid;
    private String username;
    private String visitdate;
    /**
     * Null until setItemList is called; getItemList returns that same list reference.
     */
    private List<ItemValue> itemlist;

    public List<ItemValue> getItemList() {
        return itemlist;
    }

    public void setItemList(List<ItemValue> itemList) {
        this.itemlist = itemList;
    }

    public String getVisitDate() {
        return visitdate;
    }

    public void setVisitDate(String visitDate) {
        this.visitdate = visitDate;
    }

    //总拜访数
    private int visitnum;
    //计划内拜访
    private int withinplannum;
    //计划外拜访
    private int outplannum;

    /**
     * Plain counters with no range checks; negative or inconsistent values are kept exactly as
     * set.
     */
    private int custnum;
    private int ordernum;
    private int goodsnum;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getCustnum() {
        return custnum;
    }

    public void setCustnum(int custnum) {
        this.custnum = custnum;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public int getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(int goodsnum) {
        this.goodsnum = goodsnum;
    }

    public int getVisitnum() {
        return visitnum;
    }

    public void setVisitnum(int visitnum) {
        this.visitnum = visitnum;
    }

    public int getWithinplannum() {
        return withinplannum;
    }

    public void setWithinplannum(int withinplannum) {
        this.withinplannum = withinplannum;
    }

    public int getOutplannum() {
        return outplannum;
    }

    public void setOutplannum(int outplannum) {
        this.outplannum = outplannum;
    }

    /**
     * A non-static inner class, so an ItemValue can only be constructed through an existing
     * Visitor, as in visitor.new ItemValue().
     */
    public class ItemValue {
        private String custname;//门店名称
        private String visittime;//拜访时间
        private String stoptime;//拜访时长

        /**
         * The only accessors for custname are getStoreName and setStoreName, so callers know this
         * value by the store name.
         */
        public String getStoreName() {
            return custname;
        }

        public void setStoreName(String storeName) {
            this.custname = storeName;
        }

        public String getVisitTime() {
            return visittime;
        }

        public void setVisitTime(String visitTime) {
            this.visittime = visitTime;
        }

        /**
         * Stay time is text here, as in VisitDetailListBean, not a number.
         */
        public String getStoptime() {
            return stoptime;
        }

        public void setStoptime(String stoptime) {
            this.stoptime = stoptime;
        }
    }
}

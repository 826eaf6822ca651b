/*
 * Adds order-request fields to GoodsBean for a virtual good: requested and sold quantities with
 * gift quantities, requested and sale prices, a series id, and per-item editing state. The adapter
 * uses it as the group row, reading the inherited name, pack unit, notes and units per pack
 * together with askqty.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement.bean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

/**
 * 包装虚拟商品扩展字段
 */
public class VirtualGoodsBean extends GoodsBean {
    private double askqty;
    private double askgiftqty;
    private double saleqty;
    private double salegiftqty;
    private double askprice;

    private double saleprice;

    /**
     * Plain int that is read and written only through its accessors here.
     */
    private int myseriesid;
    /**
     * Package-private and false by default, so a new bean starts with neither quantity input
     * marked as focused. Code in this package can set these flags directly without the setters.
     */
    boolean packfocus = false;
    boolean bulkfocus = false;
    /**
     * Free text, apart from the numeric quantities; nothing here keeps it in step with them.
     */
    private String bulkqtystr;
    private double chooseqty;//整箱所需具体数量
    private double asktotqty;//整箱申报数量

    public double getAskqty() {
        return askqty;
    }

    public void setAskqty(double askqty) {
        this.askqty = askqty;
    }

    public double getAskgiftqty() {
        return askgiftqty;
    }

    public void setAskgiftqty(double askgiftqty) {
        this.askgiftqty = askgiftqty;
    }

    public double getSaleqty() {
        return saleqty;
    }

    public void setSaleqty(double saleqty) {
        this.saleqty = saleqty;
    }

    public double getSalegiftqty() {
        return salegiftqty;
    }

    public void setSalegiftqty(double salegiftqty) {
        this.salegiftqty = salegiftqty;
    }

    public double getAskprice() {
        return askprice;
    }

    public void setAskprice(double askprice) {
        this.askprice = askprice;
    }

    public double getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(double saleprice) {
        this.saleprice = saleprice;
    }

    public int getMyseriesid() {
        return myseriesid;
    }

    public void setMyseriesid(int myseriesid) {
        this.myseriesid = myseriesid;
    }

    public boolean isPackfocus() {
        return packfocus;
    }

    public void setPackfocus(boolean packfocus) {
        this.packfocus = packfocus;
    }

    public boolean isBulkfocus() {
        return bulkfocus;
    }

    public void setBulkfocus(boolean bulkfocus) {
        this.bulkfocus = bulkfocus;
    }

    public String getBulkqtystr() {
        return bulkqtystr;
    }

    public void setBulkqtystr(String bulkqtystr) {
        this.bulkqtystr = bulkqtystr;
    }

    public double getChooseqty() {
        return chooseqty;
    }

    public void setChooseqty(double chooseqty) {
        this.chooseqty = chooseqty;
    }

    public double getAsktotqty() {
        return asktotqty;
    }

    public void setAsktotqty(double asktotqty) {
        this.asktotqty = asktotqty;
    }
}

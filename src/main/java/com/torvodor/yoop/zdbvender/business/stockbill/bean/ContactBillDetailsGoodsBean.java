/*
 * Describes one goods line of a bill's details: product identity, pack and bulk quantities with
 * their prices, gift quantity, the line value and the pack unit. All values are stored as given;
 * itemvalue is not computed from quantities and prices here, and no field is checked.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.bean;

public class ContactBillDetailsGoodsBean {
    private String barcode;
    
    private String notes;
    
    private String spec;
    
    /**
     * goodsid is a String in this bean, while NoStockRecordGoodsBean and SendSheetDetailsGoodsBean
     * hold it as an int.
     */
    private String goodsid;
    
    private String uname;
    
    private String goodsname;

    private String picurl;

    /**
     * Quantities and prices come in pack and bulk pairs. The bean keeps them apart and never
     * converts one into the other through packunitqty.
     */
    private double packqty;

    private double bulkqty;

    private double packprice;

    private double bulkprice;

    private double giftqty;
    
    /**
     * Stored as set, so it need not equal packqty * packprice + bulkqty * bulkprice. For example,
     * 2 packs at 10.0 and 3 bulk at 1.5 give 24.5 here only if the caller sets that value.
     */
    private double itemvalue;

    private String packunit;

    private double packunitqty;

    /**
     * An int separate from giftqty; setting one does not change the other.
     */
    private int giftflag;

    public String getPicurl() {
        return picurl;
    }
    
    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
    
    public double getPackunitqty() {
        return packunitqty;
    }
    
    public void setPackunitqty(double packunitqty) {
        this.packunitqty = packunitqty;
    }
    
    public String getPackunit() {
        return packunit;
    }
    
    public void setPackunit(String packunit) {
        this.packunit = packunit;
    }
    
    public String getUname() {
        return uname;
    }
    
    public void setUname(String uname) {
        this.uname = uname;
    }
    
    public String getGoodsid() {
        return goodsid;
    }
    
    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
    
    public String getBarcode() {
        return barcode;
    }
    
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    
    public String getGoodsname() {
        return goodsname;
    }
    
    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }
    
    public String getSpec() {
        return spec;
    }
    
    public void setSpec(String spec) {
        this.spec = spec;
    }
    
    public double getItemvalue() {
        return itemvalue;
    }
    
    public void setItemvalue(double itemvalue) {
        this.itemvalue = itemvalue;
    }
    
    public String getNotes() {
        return notes;
    }
    
    public void setNotes(String notes) {
        this.notes = notes;
    }
    
    public double getPackqty() {
        return packqty;
    }
    
    public void setPackqty(double packqty) {
        this.packqty = packqty;
    }
    
    public double getBulkqty() {
        return bulkqty;
    }
    
    public void setBulkqty(double bulkqty) {
        this.bulkqty = bulkqty;
    }
    
    public double getBulkprice() {
        return bulkprice;
    }
    
    public void setBulkprice(double bulkprice) {
        this.bulkprice = bulkprice;
    }
    
    public double getPackprice() {
        return packprice;
    }
    
    public void setPackprice(double packprice) {
        this.packprice = packprice;
    }
    
    public double getGiftqty() {
        return giftqty;
    }
    
    public void setGiftqty(double giftqty) {
        this.giftqty = giftqty;
    }

    public int getGiftflag() {
        return giftflag;
    }

    public void setGiftflag(int giftflag) {
        this.giftflag = giftflag;
    }
}

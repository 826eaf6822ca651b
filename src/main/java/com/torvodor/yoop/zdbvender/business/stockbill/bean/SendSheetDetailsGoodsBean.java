/*
 * Describes one goods line of a send sheet: product identity and units, the requested quantities
 * and prices beside the received ones filled back later, gift quantities for both, their line
 * values, and references to the local source document line. Every member is a plain field with
 * accessors and no value is derived from another. A caller that changes a quantity or price must
 * therefore also set itemvalue or recitemvalue itself.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.bean;

/**
 * @description 商品条目
 */
public class SendSheetDetailsGoodsBean {
    
    private int goodsid;
    private String goodsname;
    private String barcode;
    private String spec;
    private String uname;
    private String packunit;
    private double packunitqty;
    private String picurl;

    //发货单价
    private double bulkprice;
    /**
     * Requested and received values come in matching pairs, such as bulkprice with recbulkprice
     * and packqty with recpackqty. Setting a requested value never copies it to its received
     * counterpart, so the received fields stay 0.0 until they are set.
     */
    private double packprice;
    //请领数量
    private double bulkqty;
    private double packqty;
    
    //赠品数量
    private double giftqty;

    //回填价格
    private double recbulkprice;
    private double recpackprice;

    //实领数量
    private double recbulkqty;
    private double recpackqty;
    
    //实领赠品数量
    private double recgiftqty;

    // 计算后的请领金额
    private double itemvalue;

    // 实领折前金额
    private double recitemvalue;
    private String notes;

    // 扩展商品条目数据标签
    private int goodstype;

    /**
     * 页面显示标记
     */
    private boolean imageItem = false;
    /**
     * 原销货单本地行号
     */
    private int linenum;
    /**
     * 原单本地单据类型
     */
    private int doctype;
    /**
     * 原单本地单据号
     */
    private String docsheetid;
    /**
     * 折前折扣率
     */
    private double discvalue;
    
    public int getGoodsid() {
        return goodsid;
    }
    
    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }
    
    public String getGoodsname() {
        return goodsname;
    }
    
    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }
    
    public String getBarcode() {
        return barcode;
    }
    
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    
    /**
     * The field is a primitive double but is exposed through a boxed Double. The getter always
     * returns a non-null box, while setPackunitqty(null) throws NullPointerException when the
     * argument is unboxed.
     */
    public Double getPackunitqty() {
        return packunitqty;
    }
    
    public void setPackunitqty(Double packunitqty) {
        this.packunitqty = packunitqty;
    }
    
    public String getSpec() {
        return spec;
    }
    
    public void setSpec(String spec) {
        this.spec = spec;
    }
    
    public String getUname() {
        return uname;
    }
    
    public void setUname(String uname) {
        this.uname = uname;
    }
    
    public String getPackunit() {
        return packunit;
    }
    
    public void setPackunit(String packunit) {
        this.packunit = packunit;
    }
    
    public String getPicurl() {
        return picurl;
    }
    
    public void setPicurl(String picurl) {
        this.picurl = picurl;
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
    
    public double getBulkqty() {
        return bulkqty;
    }
    
    public void setBulkqty(double bulkqty) {
        this.bulkqty = bulkqty;
    }
    
    public double getPackqty() {
        return packqty;
    }
    
    public void setPackqty(double packqty) {
        this.packqty = packqty;
    }

    /**
     * Plain int with no range check; it is 0 until set.
     */
    public int getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(int goodstype) {
        this.goodstype = goodstype;
    }
    
    public double getGiftqty() {
        return giftqty;
    }
    
    public void setGiftqty(double giftqty) {
        this.giftqty = giftqty;
    }
    
    public double getRecbulkprice() {
        return recbulkprice;
    }
    
    public void setRecbulkprice(double recbulkprice) {
        this.recbulkprice = recbulkprice;
    }
    
    public double getRecpackprice() {
        return recpackprice;
    }
    
    public void setRecpackprice(double recpackprice) {
        this.recpackprice = recpackprice;
    }
    
    public double getRecbulkqty() {
        return recbulkqty;
    }
    
    public void setRecbulkqty(double recbulkqty) {
        this.recbulkqty = recbulkqty;
    }
    
    public double getRecpackqty() {
        return recpackqty;
    }
    
    public void setRecpackqty(double recpackqty) {
        this.recpackqty = recpackqty;
    }
    
    public double getRecgiftqty() {
        return recgiftqty;
    }
    
    public void setRecgiftqty(double recgiftqty) {
        this.recgiftqty = recgiftqty;
    }
    
    /**
     * Returns the stored requested line value. For example, 2 packs at 10.0 plus 4 bulk at 1.5
     * give 26.0, but the bean holds whatever the caller writes and does not recompute it when
     * quantities or prices change.
     */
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
    
    /**
     * The field starts false, so a line counts as unmarked until setImageItem(true) is called. The
     * is-prefixed getter follows the boolean bean convention.
     */
    public boolean isImageItem() {
        return imageItem;
    }
    
    public void setImageItem(boolean imageItem) {
        this.imageItem = imageItem;
    }
    
    /**
     * linenum, doctype and docsheetid together point back to a line of the local source document.
     * Each is set separately, and they default to 0, 0 and null.
     */
    public int getLinenum() {
        return linenum;
    }
    
    public void setLinenum(int linenum) {
        this.linenum = linenum;
    }
    
    /**
     * Holds the pre-discount received value exactly as written. It is not recomputed from the rec
     * quantities and prices.
     */
    public double getRecitemvalue() {
        return recitemvalue;
    }
    
    public void setRecitemvalue(double recitemvalue) {
        this.recitemvalue = recitemvalue;
    }
    
    public int getDoctype() {
        return doctype;
    }
    
    public void setDoctype(int doctype) {
        this.doctype = doctype;
    }
    
    public String getDocsheetid() {
        return docsheetid;
    }
    
    public void setDocsheetid(String docsheetid) {
        this.docsheetid = docsheetid;
    }
    
    /**
     * Kept as a separate field; the bean never applies it to itemvalue or recitemvalue.
     */
    public double getDiscvalue() {
        return discvalue;
    }
    
    public void setDiscvalue(double discvalue) {
        this.discvalue = discvalue;
    }
}

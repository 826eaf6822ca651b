/*
 * A plain holder for a goods id with whole-number stock and sale quantities. Its getters and
 * setters read and write the fields with no checks, and unset fields stay at zero.
 */
package com.torvodor.yoop.zdbvender.business.reportstork;

public class ReportStorkBean {
    private int goodsId;
    private int stockQty;
    private int saleQty;
    public int getGoodsId() {
        return goodsId;
    }
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
    public int getStockQty() {
        return stockQty;
    }
    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
    }
    public int getSaleQty() {
        return saleQty;
    }
    public void setSaleQty(int saleQty) {
        this.saleQty = saleQty;
    }

}

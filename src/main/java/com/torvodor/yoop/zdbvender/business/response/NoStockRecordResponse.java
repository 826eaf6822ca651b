/*
 * Data holder for one record built around a sheet: the reference sheet, stock and customer ids, a
 * reason and notes, a date, a customer name, and the goods involved as NoStockRecordGoodsBean
 * items. It does not extend BaseResponse and has no logic. Each accessor reads or writes one
 * field, and accessor names keep the lowercase field names.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.stockbill.bean.NoStockRecordGoodsBean;

import java.util.List;

public class NoStockRecordResponse {
    private int eid;
    /**
     * Text, whereas sheetid below is a long, so the two cannot be compared without converting one
     * side.
     */
    private String refsheetid;
    private int stockid;
    /**
     * custid is a long but stockid is an int; copying either into a field of the other width must
     * keep its type.
     */
    private long custid;
    private String shortreason;
    private String notes;
    /**
     * Null until setGoodslist is called. The getter returns the very list it holds, so adding to
     * or removing from it changes this response.
     */
    private List<NoStockRecordGoodsBean> goodslist;
    /**
     * A long whose unit this class does not fix; it reads 0 if never set.
     */
    private long shortdate;
    private long sheetid;
    private String custname;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getRefsheetid() {
        return refsheetid;
    }

    public void setRefsheetid(String refsheetid) {
        this.refsheetid = refsheetid;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getShortreason() {
        return shortreason;
    }

    public void setShortreason(String shortreason) {
        this.shortreason = shortreason;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<NoStockRecordGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<NoStockRecordGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    public long getShortdate() {
        return shortdate;
    }

    public void setShortdate(long shortdate) {
        this.shortdate = shortdate;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }
}

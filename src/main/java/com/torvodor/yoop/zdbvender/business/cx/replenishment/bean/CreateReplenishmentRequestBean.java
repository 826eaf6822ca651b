/*
 * Carries the fields sent to create a replenishment transfer sheet: reference number, distributing
 * and receiving warehouses, sheet type, pickup date, notes, source, operator, save type and goods
 * lines. It holds only getters and setters, with no checks. Unset ints stay 0 and unset references
 * stay null. Its goods lines use the same GoodsBean type that the details response returns and the
 * details adapter renders.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.bean;

import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;

import java.util.List;

public class CreateReplenishmentRequestBean {
    private String refsheetid;//调货单号
    private int stockid;//配货仓库ID
    private int outstockid;//收货仓库ID
    private int sheettype;//调货单类型
    private String askdate;//提货日期
    private String notes;//备注
    private int fromid;//单据来源
    private String operator;//操作人
    /**
     * Carries no description, so its accepted values are not defined here.
     */
    private int savetype;
    /**
     * Shares GoodsBean with the details response, so lines read from a sheet can be placed here
     * without conversion.
     */
    private List<CXOrderDetailsResponse.GoodsBean> items;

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

    public int getOutstockid() {
        return outstockid;
    }

    public void setOutstockid(int outstockid) {
        this.outstockid = outstockid;
    }

    public int getSheettype() {
        return sheettype;
    }

    public void setSheettype(int sheettype) {
        this.sheettype = sheettype;
    }

    public String getAskdate() {
        return askdate;
    }

    public void setAskdate(String askdate) {
        this.askdate = askdate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getFromid() {
        return fromid;
    }

    public void setFromid(int fromid) {
        this.fromid = fromid;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getSavetype() {
        return savetype;
    }

    public void setSavetype(int savetype) {
        this.savetype = savetype;
    }

    public List<CXOrderDetailsResponse.GoodsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change what this bean holds.
     */
    public void setItems(List<CXOrderDetailsResponse.GoodsBean> items) {
        this.items = items;
    }
}

/*
 * Identifies one payment trade for the paytradedetail call by a vender id, a sheet number and an
 * order type.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryPayTradeDetailCommandRequest extends BaseRequest {

    /**
     * The vender-id accessors store their value in custid, which is an int, while sheetid is a
     * long.
     */
    private int custid;
    private long sheetid;
    private String ordertype;

    public int getVenderId() {
        return custid;
    }

    public void setVenderId(int venderId) {
        this.custid = venderId;
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    public String getOrderType() {
        return ordertype;
    }

    public void setOrderType(String orderType) {
        this.ordertype = orderType;
    }

    @Override
    public String getUrl() {
        return "paytradedetail";
    }
}

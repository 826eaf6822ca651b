/*
 * Identifies one sheet by a long id, 0 until set, and returns querycarsaleorderdetail from getUrl.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryCarsaleOrderDetailRequest extends BaseRequest {
    private long sheetId;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getUrl() {
        return "querycarsaleorderdetail";
    }
}

/*
 * Identifies one sheet by a long id, 0 until set, and returns queryclearancedetails from getUrl.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryClearanceDetailsRequest extends BaseRequest {
    private long sheetId;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getUrl() {
        return "queryclearancedetails";
    }
}

/*
 * Asks retvisitorderdetails for one order, named by its sheet id, a long that starts at 0.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryRetVisitOrderDetailsRequest extends BaseRequest {

    private long sheetid;

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    @Override
    public String getUrl() {
        return "retvisitorderdetails";
    }
}

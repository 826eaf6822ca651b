/*
 * Carries a single sheet id, 0 when unset, and overrides getUrl with the fixed value
 * "cancelvsaleorder".
 */
package com.torvodor.yoop.zdbvender.business.request;

public class CancelVsaleOrderRequest extends BaseRequest {
    // 单据编号
    private long sheetid;

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    @Override
    public String getUrl() {
        return "cancelvsaleorder";
    }
}

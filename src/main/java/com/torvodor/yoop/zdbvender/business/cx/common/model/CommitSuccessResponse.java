/*
 * Adds a build date string and a long sheet id to the BaseResponse fields, read through
 * getBuildDate and getSheetId.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

public class CommitSuccessResponse extends BaseResponse {

    /**
     * Held as the raw string; nothing here parses it.
     */
    private String builddate;
    private long sheetid;

    public String getBuildDate() {
        return builddate;
    }

    public void setBuildDate(String buildDate) {
        this.builddate = buildDate;
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }
}

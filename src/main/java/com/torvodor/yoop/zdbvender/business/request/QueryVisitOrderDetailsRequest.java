/*
 * Carries sheetid, occureid and occureuserid on a BaseRequest whose getUrl always returns
 * visitorderdetails. Two extra methods return each field's name as a literal string.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryVisitOrderDetailsRequest extends BaseRequest {

    private long sheetid;

    private int  occureid;
    private long occureuserid;

    public int getOccureid() {
        return occureid;
    }

    public void setOccureid(int occureid) {
        this.occureid = occureid;
    }
    /**
     * The literal matches the field name, so the two stay in step only if both are renamed
     * together.
     */
    public String getOccureidName(){
        return "occureid";
    }
    public long getOccureuserid() {
        return occureuserid;
    }

    public void setOccureuserid(long occureuserid) {
        this.occureuserid = occureuserid;
    }
    public String getOccureuseridName(){
        return "occureuserid";
    }
    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        sheetid = sheetId;
    }

    @Override
    public String getUrl() {
        return "visitorderdetails";
    }
}

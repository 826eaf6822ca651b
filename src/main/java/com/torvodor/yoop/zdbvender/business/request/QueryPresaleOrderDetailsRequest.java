/*
 * Names one presale order by its sheet id and two occurrence ids. getOccureidName and
 * getOccureuseridName return the literal field names occureid and occureuserid.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryPresaleOrderDetailsRequest extends BaseRequest {

    private long sheetid;
    private long occureuserid;
    private int occureid;


    public int getOccureid() {
        return occureid;
    }

    public void setOccureid(int occureid) {
        this.occureid = occureid;
    }

    /**
     * Returns fixed text equal to the field name, whatever value the field holds.
     */
    public String getOccureidName() {
        return "occureid";
    }

    public long getOccureuserid() {
        return occureuserid;
    }

    public void setOccureuserid(long occureuserid) {
        this.occureuserid = occureuserid;
    }

    public String getOccureuseridName() {
        return "occureuserid";
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    @Override
    public String getUrl() {
        return null;
    }
}

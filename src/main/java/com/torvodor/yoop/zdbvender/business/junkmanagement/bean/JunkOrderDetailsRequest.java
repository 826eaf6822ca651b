/*
 * Identifies one junk order sheet by sheetid for a details lookup, with occureid and occureuserid
 * alongside. getOccureidName and getOccureuseridName return fixed strings equal to the two field
 * names, so renaming a field does not update them.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.bean;

public class JunkOrderDetailsRequest {

    private int occureid;
    private long occureuserid;

    private long sheetid;

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getOccureid() {
        return occureid;
    }

    public void setOccureid(int occureid) {
        this.occureid = occureid;
    }

    public long getOccureuserid() {
        return occureuserid;
    }

    public void setOccureuserid(long occureuserid) {
        this.occureuserid = occureuserid;
    }





    public String getOccureidName() {
        return "occureid";
    }

    public String getOccureuseridName() {
        return "occureuserid";
    }
}

package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

/**
 * Identifies one sheet for one customer. The id widths match the presale request: eid and userId
 * are int, custId and sheetId are long.
 */
public class QueryReOrderGoodsListRequest implements Serializable {
    private int eid;
    private int userId;
    private long custId;
    private long sheetId;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCustId() {
        return custId;
    }

    public void setCustId(long custId) {
        this.custId = custId;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }
}

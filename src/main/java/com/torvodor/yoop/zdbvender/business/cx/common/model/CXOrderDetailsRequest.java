package com.torvodor.yoop.zdbvender.business.cx.common.model;

import java.io.Serializable;

/**
 * Identifies one sheet by its long sheetId. eid, userId and type are ints and read 0 until set.
 */
public class CXOrderDetailsRequest implements Serializable {
    private int eid;
    private int userId;
    private long sheetId;
    private int type;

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

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
